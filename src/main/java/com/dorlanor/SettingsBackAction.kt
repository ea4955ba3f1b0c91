/*
 * Callback object that navigates back by popping the controller's back stack once.
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal class SettingsBackAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
