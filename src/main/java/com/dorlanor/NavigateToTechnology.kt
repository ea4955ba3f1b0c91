/*
 * A callback that takes no arguments and sends its NavHostController to the "technology" route on
 * each call.
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal class NavigateToTechnology(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("technology")
    }
}
