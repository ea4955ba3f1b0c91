/*
 * Shows the exploration screen full size inside a Material surface and turns each of its
 * navigation callbacks into a NavHostController call. The account id is read once from the
 * application's session repository. It is passed both to the screen and into the treasure chest
 * route path.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.exploration.ExplorationScreen

@Composable
    fun AnimatedContentScope.ExplorationRoute(navController: NavHostController, backStackEntry: NavBackStackEntry) {
        val context = androidx.compose.ui.platform.LocalContext.current
        // The cast throws ClassCastException unless the application class is DorlaNorApp.
        val app = context.applicationContext as com.dorlanor.DorlaNorApp
        // The session is read once while this route stays in composition, so later session changes
        // are not seen here.
        val session = remember { app.sessionRepository.getCurrentSession() }
        // With no session or account, treasure chests opens "treasure_chests/guest_account".
        val accountId = remember { session?.userAccount?.id ?: "guest_account" }
        androidx.compose.material3.Surface(modifier = Modifier.fillMaxSize()) {
            // Ids go straight into the route strings, so mission id 7 opens
            // "exploration_detail/7"; back pops this entry.
            ExplorationScreen(
                accountId = accountId,
                onNavigateBack = {
                    navController.popBackStack()
                },
                onNavigateToDetail = { missionId ->
                    navController.navigate("exploration_detail/$missionId")
                },
                onNavigateToReportDetail = { reportId ->
                    navController.navigate("exploration_report_detail/$reportId")
                },
                onNavigateToReportList = {
                    navController.navigate("exploration_report_list")
                },
                onNavigateToTreasureChests = {
                    navController.navigate("treasure_chests/$accountId")
                }
            )
        }
    }
