/*
 * Opens "welcome" and pops the back stack up to and including "game_guest".
 */
package com.dorlanor

import androidx.navigation.NavHostController

internal suspend fun navigateToWelcomeFromGuest(navController: NavHostController) {
    navController.navigate("welcome") { popUpTo("game_guest") { inclusive = true } }
}
