package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.account.CreateAccountScreen

internal class CreateAccountRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The accountId goes into the route unchanged, so "42" gives "security_questions_setup/42". This
        // screen stays on the back stack.
        CreateAccountScreen(
            onAccountCreated = { accountId ->
                // Navigate to security questions setup for the new account
                navController.navigate("security_questions_setup/$accountId")
            }
        )
    }
}
