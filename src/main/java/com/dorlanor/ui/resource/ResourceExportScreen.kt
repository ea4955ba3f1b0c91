/*
 * Lets the user save the current account's resources to a JSON file chosen through the system
 * document picker, or load them back from one. Each picker returns a URI, and a non-null one
 * starts a coroutine. That coroutine clears the old error and calls exportResources or
 * importResources with a fresh use case and the shared loading, result and error state holders.
 * The screen reads those holders to disable the buttons and to show a summary, any conflicts and
 * warnings, or the error text.
 */
package com.dorlanor.ui.resource

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlanor.CurrentAccountIdProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.domain.usecase.ExportResourcesUseCase
import com.dorlanor.domain.usecase.ImportResourcesUseCase
import java.io.File
import kotlinx.coroutines.launch

/**
 * 资源导出与导入：把当前账户的资源写入所选 JSON 文件，或从所选文件导入，并显示结果。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResourceExportScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val app = context.applicationContext as DorlaNorApp
    // The account id is read once and remembered. With no current account the composable returns
    // before registering the pickers, so nothing is drawn.
    val accountId = remember { CurrentAccountIdProvider(app)() } ?: return
    // Leaving the screen cancels this scope and any export or import still running in it.
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(false) }
    // An empty string means no error; the text at the bottom is drawn only when it is non-empty.
    val errorMessage = remember { mutableStateOf("") }
    // Before the first run these hold empty results, which are not shown (a written file has a size,
    // an imported one a version).
    val exportResult = remember { mutableStateOf(ExportResultState(File(""), 0, 0, 0L)) }
    val importResult = remember { mutableStateOf(ImportResultState(0, 0, emptyList(), emptyList(), 0)) }

    // CreateDocument asks the user where to write the file and under which name, with the type
    // application/json. A cancelled picker yields null and nothing runs.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) scope.launch {
            errorMessage.value = ""
            // A new ExportResourcesUseCase is built over the app's resource repository on every
            // run, and the loading, result and error holders are passed in with it.
            exportResources(context, accountId, ExportResourcesUseCase(app.resourceRepository), uri, isLoading, exportResult, errorMessage)
        }
    }
    // OpenDocument lets the user pick an existing file; the accepted types are given where the
    // launcher is launched.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch {
            errorMessage.value = ""
            importResources(context, accountId, ImportResourcesUseCase(app.resourceRepository), uri, isLoading, importResult, errorMessage)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("资源导出与导入") },
                navigationIcon = { ExportScreenNavigationIconContent(onNavigateBack) }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp).verticalScroll(rememberScrollState())
        ) {
            Card(modifier = Modifier.fillMaxWidth()) { ExportCardContent(isLoading, exportLauncher) }
            exportResult.value.takeIf { it.fileSize > 0 }?.let {
                Text("已导出到 ${it.outputFile.name}：资源 ${it.resourcesExported} 项，建筑 ${it.buildingsExported} 项，${it.fileSize} 字节")
            }
            Spacer(modifier = Modifier.height(16.dp))
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("导入资源", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("从导出的 JSON 文件恢复当前账户的资源数据。", style = MaterialTheme.typography.bodyMedium)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button is disabled while isLoading is true, which also covers a running
                    // export because both operations share that one flag.
                    Button(
                        onClick = ImportLauncherClick(importLauncher),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isLoading.value,
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)
                    ) { ImportButtonLabel(isLoading) }
                }
            }
            // Conflicts and warnings are listed only inside a shown result, one line each.
            importResult.value.takeIf { it.version > 0 }?.let { result ->
                Text("已导入：资源 ${result.resourcesImported} 项，建筑 ${result.buildingsImported} 项")
                result.conflicts.forEach {
                    // A null resourceType leaves the type out of the line.
                    Text("冲突：${it.resourceType ?: ""} ${it.field} 本地 ${it.localValue}，导入 ${it.importedValue}")
                }
                result.warnings.forEach { Text("⚠️ $it") }
            }
            // The error is drawn below both results, so an error from either operation appears in
            // the same place.
            if (errorMessage.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(errorMessage.value, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
