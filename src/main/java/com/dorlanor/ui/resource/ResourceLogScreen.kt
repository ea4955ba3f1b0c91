/*
 * Shows the current account's resource change log and lets the player narrow it to one resource
 * type. The account id is read once from the application, and the view model supplies two flows
 * that the screen collects: the list state and the selected type. On entry, a launched effect
 * applies the initial filter and loads the logs. After that, each chip click sets the filter and
 * asks for a refresh. The list state picks one of four views: a spinner, an empty notice, an error
 * text or the log rows.
 */
package com.dorlanor.ui.resource

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlanor.CurrentAccountIdProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.resource.viewmodel.ResourceLogUiState
import com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 资源变动记录：最近7天当前账户的资源变动，可按资源类型筛选（[initialType] 为进入时的筛选）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResourceLogScreen(initialType: ResourceType?, onNavigateBack: () -> Unit) {
    val app = LocalContext.current.applicationContext as DorlaNorApp
    // remember keeps the provider's answer for as long as this composition lives, so the id is
    // looked up only once. With no current account, the screen returns before it fetches a view
    // model and draws nothing, not even the back button.
    val accountId = remember { CurrentAccountIdProvider(app)() } ?: return
    val viewModel = hiltViewModel<ResourceLogViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    val selectedType by viewModel.selectedResourceType.collectAsState()
    // The key is accountId, which is remembered and so never changes here. The effect therefore
    // runs once when the screen enters composition, not on each recomposition. The filter call
    // comes before the load, the same order the chips use.
    LaunchedEffect(accountId) {
        viewModel.filterByResourceType(initialType)
        viewModel.loadLogs(accountId, initialType)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("资源变动记录") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp)) {
            // A leading null stands for no filter and is labelled 全部; the other chips follow
            // ResourceType.entries in declaration order. A click first passes the type to
            // filterByResourceType and then calls refresh, which takes only the account id. The
            // row scrolls sideways when the chips are wider than the screen.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                (listOf(null) + ResourceType.entries).forEach { type ->
                    FilterChip(
                        selected = selectedType == type,
                        onClick = {
                            viewModel.filterByResourceType(type)
                            viewModel.refresh(accountId)
                        },
                        label = { Text(type?.displayName ?: "全部") }
                    )
                }
            }
            // Binding uiState to a local value lets the Error and Success branches smart-cast and
            // read message and logs.
            when (val state = uiState) {
                is ResourceLogUiState.Loading -> CircularProgressIndicator()
                is ResourceLogUiState.Empty -> Text("最近7天没有资源变动")
                is ResourceLogUiState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error)
                is ResourceLogUiState.Success -> {
                    // Remembered so the formatter is not rebuilt on every recomposition. It uses
                    // the device locale and shows month, day and time without the year.
                    val format = remember { SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()) }
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(state.logs) { log ->
                            Column {
                                // A positive change gets an explicit '+', a negative one keeps the
                                // minus of the number itself, and zero gets no sign. Example:
                                // changeAmount 5 with amountBefore 10 and amountAfter 15 gives
                                // '+5（10 → 15）', while -3 gives '-3'.
                                Text(
                                    "${format.format(Date(log.timestamp))}  ${log.resourceType.displayName}  " +
                                        "${if (log.changeAmount > 0) "+" else ""}${log.changeAmount}（${log.amountBefore} → ${log.amountAfter}）"
                                )
                                // When the log has no reason, the change type's display name is
                                // shown instead.
                                Text(
                                    log.reason ?: log.changeType.displayName,
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
