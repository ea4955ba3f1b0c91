package com.dorlanor.ui.social.trade

import androidx.navigation.NavController

/** Navigates up to the previous destination. */
internal class NavigateUpClick(
    private val navController: NavController
) : () -> Unit {
    /**
     * The Boolean result of navigateUp is dropped, so a failed navigation is silent.
     */
    override fun invoke() {
        navController.navigateUp()
    }
}
