/*
 * Create-card cancel callback that calls navigateUp on the held NavController.
 */
package com.dorlanor.ui.social.card

import androidx.navigation.NavController

internal class CreateCardCancelAction(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
    }
}
