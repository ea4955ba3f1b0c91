/*
 * Callback that pops one entry off the navigation controller's back stack.
 */
package com.dorlanor

import androidx.navigation.NavHostController

class PasswordRecoveryBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }

}
