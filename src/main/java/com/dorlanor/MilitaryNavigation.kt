/*
 * Navigates the held controller to the "military" route each time it is invoked.
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal class MilitaryNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("military")
    }
}
