/*
 * Navigates the held controller to the "exploration" route each time it is invoked.
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal class ExplorationNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("exploration")
    }
}
