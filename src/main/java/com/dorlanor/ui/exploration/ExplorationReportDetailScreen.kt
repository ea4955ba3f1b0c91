package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * 探索报告详情：报告所属任务，领取奖励后显示战斗、奖励和单位状态
 * The report id reaches the view model through the navigation argument "reportId".
 */
@Composable
fun ExplorationReportDetailScreen(
    reportId: String,
    onBack: () -> Unit,
    viewModel: ExplorationReportDetailViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("探索报告", fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onClick = onBack, content = BackIcon) }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            val mission = uiState.claimResult?.mission ?: uiState.mission
            if (mission == null) {
                if (uiState.error == null) Text("加载中…（报告 $reportId）")
            } else {
                MissionHeader(mission)
                Text(
                    reportSummary(mission),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            val claimResult = uiState.claimResult
            if (uiState.isClaimed && claimResult != null) {
                Text("奖励已领取", color = WastelandColors.success, style = MaterialTheme.typography.titleSmall)
                ExplorationResultContent(claimResult)
            } else if (mission != null) {
                Button(
                    onClick = { viewModel.claimReport() },
                    enabled = !uiState.isClaiming,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(if (uiState.isClaiming) "领取中…" else "领取奖励")
                }
            }
        }
    }
}
