/*
 * Shows the account-locked screen for a navigation destination, passing the "lockedUntil" argument
 * from the back stack entry and popping the back stack on exit.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.login.AccountLockedScreen

internal class AccountLockedRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing or non-numeric value such as "abc" becomes 0L.
        val lockedUntil = backStackEntry.arguments?.getString("lockedUntil")?.toLongOrNull() ?: 0L

        AccountLockedScreen(
            lockedUntilTimestamp = lockedUntil,
            onExitApp = {
                navController.popBackStack()
            }
        )
    }
}
