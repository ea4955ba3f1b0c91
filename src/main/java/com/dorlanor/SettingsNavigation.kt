/*
 * Navigates the held controller to the "settings" route each time it is invoked.
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal class SettingsNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("settings")
    }
}
