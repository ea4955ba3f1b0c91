/*
 * A callback that takes no arguments and sends its NavHostController to the "settings" route on
 * each call.
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal class NavigateToSettings(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("settings")
    }
}
