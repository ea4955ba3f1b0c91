/*
 * Shows the exploration detail destination. It reads the mission id from the back-stack entry's
 * arguments and shows ExplorationDetailScreen at full size. When the screen asks to go back, it
 * pops the back stack.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.exploration.ExplorationDetailScreen

class ExplorationDetailRoute(
  private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing argument falls back to an empty mission id
        val missionId = backStackEntry.arguments?.getString("missionId") ?: ""
        Surface(
          modifier = Modifier.fillMaxSize(),
        ) {
            // popBackStack returns to whichever destination opened this one, and its Boolean
            // result is ignored.
            ExplorationDetailScreen(missionId = missionId, onBack = {
              navController.popBackStack()
            })
        }
      }
}
