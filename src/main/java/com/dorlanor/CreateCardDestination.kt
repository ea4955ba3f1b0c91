/*
 * Adapts a navigation route to the card-creation screen: invoking the destination renders
 * CreateCardScreen with the held controller and ignores the animation scope and back-stack entry
 * it receives.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.social.card.CreateCardScreen

class CreateCardDestination(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        CreateCardScreen(
            navController = navController
        )
    }
}
