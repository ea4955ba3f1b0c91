package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * 探索报告列表：当前账户所有待领取的探索报告，点击进入报告详情
 */
@Composable
fun ExplorationReportListScreen(
    accountId: String,
    onBack: () -> Unit,
    onReportClick: (String) -> Unit,
    viewModel: ExplorationReportListViewModel = hiltViewModel(),
) {
    LaunchedEffect(accountId) { viewModel.setAccountId(accountId) }
    val uiState by viewModel.uiState.collectAsState()
    val pendingReports by viewModel.pendingReports.collectAsState()

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("探索报告", fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onClick = onBack, content = BackIcon) }
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            when {
                uiState.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                uiState.errorMessage != null -> Text(
                    uiState.errorMessage ?: "",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error
                )
                pendingReports.isEmpty() -> Text(
                    "暂无待领取的探索报告",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    items(pendingReports, key = { it.id }) { report ->
                        val onReport = remember(onReportClick, report) { reportAction(onReportClick, report) }
                        PendingReportCard(report, onReport)
                    }
                }
            }
        }
    }
}
