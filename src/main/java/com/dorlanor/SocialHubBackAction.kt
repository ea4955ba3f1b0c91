/*
 * Back action for the social hub that pops the top back stack entry.
 */
package com.dorlanor

import androidx.navigation.NavHostController

class SocialHubBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
