/*
 * Shows the card-viewing screen for a navigation destination and hands it the navigation
 * controller, so the screen can navigate by itself.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.social.card.ViewCardScreen

internal class ViewCardRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ViewCardScreen(
            navController = navController
        )
    }
}
