/*
 * Zero-argument click handler that navigates up one level through the held NavController.
 */
package com.dorlanor.ui.social.report

import androidx.navigation.NavController

internal class IconNavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
