/*
 * Click handler that moves one level up the back stack through navigateUp.
 */
package com.dorlanor.ui.social.trade

import androidx.navigation.NavController

private class NavigateBackClick(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
