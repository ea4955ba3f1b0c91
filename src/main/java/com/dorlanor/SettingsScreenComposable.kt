/*
 * Hosts the settings destination: builds a SettingsViewModel from use cases and repositories on
 * the application object, renders SettingsScreen, and overlays LogExportDialog while a remembered
 * flag is true. That flag is handed to the screen's log export callback and to the dialog's
 * dismiss callback, which clears it and resets the view model state.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.domain.usecase.CleanOldLogsUseCase
import com.dorlanor.domain.usecase.ExportLogsUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.ui.settings.LogExportDialog
import com.dorlanor.ui.settings.SettingsScreen
import com.dorlanor.ui.settings.SettingsViewModel
import com.dorlanor.ui.settings.SettingsViewModelFactory

class SettingsScreenComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // Throws ClassCastException if the application class is not DorlaNorApp.
        val app = context.applicationContext as DorlaNorApp
        
        // Create use cases
        val eluc = remember {
            // remember keeps each use case across recompositions instead of rebuilding it.
            ExportLogsUseCase(app.systemLogRepository)
        }
        val coluc = remember {
            CleanOldLogsUseCase(app.systemLogRepository)
        }
        val mgpuc = remember {
            ManageGuidePreferenceUseCase(app.userGuidePreferenceRepository)
        }
        val bgduc = remember {
            app.backupGameDataUseCase
        }
        val rgduc = remember {
            app.restoreGameDataUseCase
        }
        // Not remembered; the provider reads the current session each time it is invoked, not
        // here.
        val accountIdProvider = CurrentAccountIdProvider(app)
        
        // Create view model factory and view model
        val settingsViewModelFactory = SettingsViewModelFactory(eluc, coluc, mgpuc, bgduc, rgduc, accountIdProvider)
        // The factory is used only if no SettingsViewModel is stored yet for the current owner.
        val settingsViewModel: SettingsViewModel = viewModel(factory = settingsViewModelFactory)
        
        // State to control log export dialog visibility
        val showLogExport = remember {
            // Starts hidden; remember keeps the flag across recompositions.
            mutableStateOf(false)
        }
        
        // The back and log export callbacks are remembered; the three navigation lambdas are
        // recreated on each recomposition.
        SettingsScreen(
            onNavigateBack = remember { SettingsBackAction(navController) },
            onShowLogExport = remember { OpenLogExportAction(showLogExport) },
            onShowThemePreview = { navController.navigate("theme_preview") },
            onShowAccountList = { navController.navigate(com.dorlanor.navigation.NavRoutes.AccountList.route) },
            onShowResourceExport = { navController.navigate("resource_export") },
            viewModel = settingsViewModel
        )
        
        // Show log export dialog
        if (showLogExport.value) {
            // Reading the flag above makes any change recompose and add or remove this dialog.
            LogExportDialog(
                onDismiss = ResetLogExportDialog(settingsViewModel, showLogExport),
                viewModel = settingsViewModel
            )
        }
    }

}
