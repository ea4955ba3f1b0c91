package com.dorlanor

import androidx.navigation.NavHostController

/**
 * Sends a game screen that finds no session back to the start: the whole back stack is cleared and
 * "welcome" becomes its only entry, so Back cannot return to the screen without a session.
 */
internal class RedirectWithoutSession(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("welcome") {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
}
