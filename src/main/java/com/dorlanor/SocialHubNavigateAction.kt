/*
 * Navigates to whatever route string it receives, using default navigation options.
 */
package com.dorlanor

import androidx.navigation.NavHostController

class SocialHubNavigateAction(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(route: String) {
        navController.navigate(route)
    }
}
