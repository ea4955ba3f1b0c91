package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Destination body for the NavHost. Cast throws ClassCastException unless the application is
 * DorlaNorApp.
 */
internal class ExplorationReportListDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        val app = context.applicationContext as DorlaNorApp
        // Read once per entry into composition, so a later login or logout does not refresh
        // playerId here.
        val session = remember { app.sessionRepository.getCurrentSession() }
        // Without a logged-in account the screen runs on the guest account
        val playerId = remember { session?.userAccount?.id ?: "guest_account" }
        Surface(modifier = Modifier.fillMaxSize()) {
            ExplorationReportListRoute(playerId, navController)()
        }
    }
}
