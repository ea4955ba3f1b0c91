/*
 * Adapts a navigation route to the gift-import screen: invoking it renders ImportGiftScreen with
 * the held controller, and neither the animation scope nor the back-stack entry is used.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.social.gift.ImportGiftScreen

class ImportGiftDestination(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ImportGiftScreen(
            navController = navController
        )
    }
}
