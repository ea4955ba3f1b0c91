/*
 * Shows the exploration report list for the given account; back pops the back stack, and tapping a
 * report navigates to "exploration_report_detail/" followed by that report's id.
 */
package com.dorlanor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorlanor.ui.exploration.ExplorationReportListScreen

class ExplorationReportListRoute(
  private val accountId: String,
  private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
          ExplorationReportListScreen(accountId = accountId, onBack = {
            navController.popBackStack()
          }, onReportClick = { reportId ->
            navController.navigate("exploration_report_detail/$reportId")
          })
      }
}
