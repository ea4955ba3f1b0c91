/*
 * Composable navigation destination that looks up the current player's id in the app's session
 * repository and shows the building list full-screen. When the list asks to go back, it pops the
 * navigation back stack.
 */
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
import com.dorlanor.ui.building.BuildingListScreen

internal class BuildingsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        // Throws ClassCastException unless the application class is DorlaNorApp.
        val app = context.applicationContext as DorlaNorApp
        // The session is read once and remembered, so recompositions do not query the repository
        // again. A session change made while this destination stays composed is not picked up.
        val session = remember { app.sessionRepository.getCurrentSession() }
        // Without a logged-in account the screen runs on the guest account
        val playerId = remember { session?.userAccount?.id ?: "guest_account" }
        Surface(modifier = Modifier.fillMaxSize()) {
            BuildingListScreen(
                playerId = playerId,
                onBack = { navController.popBackStack() }
            )
        }
    }
}
