/*
 * Composable navigation destination that reads the report id from the back stack entry's arguments
 * and shows that exploration report's detail full-screen. Going back pops the navigation stack.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.exploration.ExplorationReportDetailScreen

internal class ExplorationReportDetailRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or an absent reportId key yields an empty id rather than
        // null.
        val reportId = backStackEntry.arguments?.getString("reportId") ?: ""
        Surface(modifier = Modifier.fillMaxSize()) {
            ExplorationReportDetailScreen(
                reportId = reportId,
                onBack = { navController.popBackStack() }
            )
        }
    }
}
