/*
 * No-argument callback that navigates the held controller to the create_account route.
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal class CreateAccountAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("create_account")
    }
}
