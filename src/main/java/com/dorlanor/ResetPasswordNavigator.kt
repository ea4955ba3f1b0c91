/*
 * Navigates to the reset_password route, inserting the stored username as the path segment.
 */
package com.dorlanor

import androidx.navigation.NavHostController

class ResetPasswordNavigator(private val navController: NavHostController, private val username: String) : () -> Unit {
    override fun invoke() {
        navController.navigate("reset_password/${username}")
    }

}
