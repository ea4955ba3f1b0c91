/*
 * View-card back callback that calls navigateUp on the held NavController.
 */
package com.dorlanor.ui.social.card

import androidx.navigation.NavController

internal class ViewCardBackAction(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
    }
}
