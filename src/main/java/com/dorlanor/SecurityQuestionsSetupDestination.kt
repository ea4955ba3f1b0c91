/*
 * Shows the security-questions setup screen for the account id taken from the back-stack
 * arguments. Once the questions are saved, it creates an account session on the IO dispatcher. It
 * then opens the logged-in game and removes "welcome" and everything above it from the back stack.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.account.SecurityQuestionsSetupScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SecurityQuestionsSetupDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // When the accountId argument is absent, an empty string is passed to the screen instead
        // of null.
        val accountId = backStackEntry.arguments?.getString("accountId") ?: ""
        // The cast requires the application class to be DorlaNorApp and throws otherwise.
        val app = LocalContext.current.applicationContext as DorlaNorApp
        SecurityQuestionsSetupScreen(userId = accountId, onQuestionsSaved = {
            // The session is created before the game opens, because the game reads it on entry.
            CoroutineScope(Dispatchers.Main).launch {
                // withContext suspends until the session is written, so the navigation below runs
                // only afterwards, back on Main.
                withContext(Dispatchers.IO) { createAccountSession(app, accountId) }
                navController.navigate("game_logged_in") {
                    popUpTo("welcome") { inclusive = true }
                }
            }
        })
    }
}
