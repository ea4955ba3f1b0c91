/*
 * Renders the social hub screen, handing it a back callback that pops the stack and a callback
 * that navigates to whatever route string the screen supplies.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.social.SocialHubScreen

/** Composable destination for the social hub screen. */
class SocialHubDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(it: NavBackStackEntry) {
        SocialHubScreen(SocialHubBackAction(navController), SocialHubNavigateAction(navController))
    }
}
