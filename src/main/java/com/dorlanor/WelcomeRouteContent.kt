/*
 * Builds the welcome destination around WelcomeScreen, with new-game, continue and login actions.
 * A remembered initializing flag guards continue: the tap handler sets the flag to true and starts
 * playAsGuestFlow in a new IO coroutine, passing the flag along. The screen receives the flag's
 * current value, and setInitializing writes the flag directly.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.onboarding.WelcomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelcomeRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This cast throws if the application class is not DorlaNorApp.
        val application = LocalContext.current.applicationContext as DorlaNorApp
        // The flag is remembered so it survives recomposition, and it starts false so continue
        // works on first display.
        val isInitializing = remember { mutableStateOf(false) }
        WelcomeScreen(
          onNewGame = CreateAccountAction(navController),
          onContinue = {
            // Ignore repeated taps while initialization is still running
            if (!isInitializing.value) {
              isInitializing.value = true
              // This scope is not tied to the composition, so the flow keeps running after the
              // screen leaves; nothing in this composable sets the flag back to false.
              CoroutineScope(Dispatchers.IO).launch { playAsGuestFlow(application, navController, isInitializing) }
            }
          },
          onLogin = { navController.navigate("login") },
          isInitializing = isInitializing.value,
        )
      }
}

/** Sets the welcome screen's initializing flag; false lets "continue" start again. */
internal fun setInitializing(isInitializing: MutableState<Boolean>, value: Boolean) {
    isInitializing.value = value
}
