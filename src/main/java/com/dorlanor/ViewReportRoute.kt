/*
 * Shows the report-viewing screen for a navigation destination, passing along the navigation
 * controller this route was built with so the screen can navigate by itself.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.social.report.ViewReportScreen

internal class ViewReportRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ViewReportScreen(
            navController = navController
        )
    }
}
