/*
 * Navigates to the social hub using the route string stored in NavRoutes.SocialHub instead of a
 * literal.
 */
package com.dorlanor

import androidx.navigation.NavHostController
import com.dorlanor.navigation.NavRoutes

internal class SocialHubNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavRoutes.SocialHub.route)
    }
}
