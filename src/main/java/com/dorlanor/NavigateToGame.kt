/*
 * Turns isInitializing off, then navigates to game_logged_in with PopUpToWelcome, which pops the
 * back stack down to and including welcome.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class NavigateToGame(
    private val navController: NavHostController,
    private val isInitializing: MutableState<Boolean>,
) {
    fun perform() {
        setInitializing(isInitializing, false)
        navController.navigate("game_logged_in", PopUpToWelcome)
    }
}
