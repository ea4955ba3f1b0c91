/*
 * Returns from the reset password screen by popping the current back stack entry.
 */
package com.dorlanor

import androidx.navigation.NavHostController

/** Inline reset-password back action. */
class ResetPasswordBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
