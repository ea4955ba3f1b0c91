/*
 * A callback that takes no arguments and, on each call, navigates its NavHostController to the
 * route string held by NavRoutes.SocialHub.
 */
package com.dorlanor

import androidx.navigation.NavHostController
import com.dorlanor.navigation.NavRoutes

internal class NavigateToSocialHub(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavRoutes.SocialHub.route)
    }
}
