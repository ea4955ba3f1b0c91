/*
 * Adapts a navigation route to the gift-creation screen: invoking it renders CreateGiftScreen,
 * passing the held controller as navHostController, and ignores the scope and entry arguments.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.social.gift.CreateGiftScreen

class CreateGiftDestination(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        CreateGiftScreen(
            navHostController = navController
        )
    }
}
