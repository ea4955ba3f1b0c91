/*
 * Opens login after popping everything above welcome, so Back leads to welcome, not the recovery
 * screens.
 */
package com.dorlanor

import androidx.navigation.NavHostController

/** Inline reset-password login action. */
class ResetPasswordLoginAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("login", PopUpToWelcomeOptions)
    }
}
