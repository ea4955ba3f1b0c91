/*
 * Back callback for password reset that pops one back stack entry.
 */
package com.dorlanor

import androidx.navigation.NavHostController

class ResetPasswordBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }

}
