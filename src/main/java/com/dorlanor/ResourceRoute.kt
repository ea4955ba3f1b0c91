/*
 * Shows the resource list and, once a resource is picked, a detail dialog for it. The selection
 * lives in one remembered state: the list's click callback sets it, and the dialog's dismiss
 * clears it. The view model is built through a factory that takes the application.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.resource.ResourceDetailDialog
import com.dorlanor.ui.resource.ResourceScreen
import com.dorlanor.ui.resource.viewmodel.ResourceViewModel

// 资源管理路由：资源列表，点击资源后弹出资源详情对话框
@Composable
    fun AnimatedContentScope.ResourceRoute(navController: NavHostController, backStackEntry: NavBackStackEntry) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val app = context.applicationContext as com.dorlanor.DorlaNorApp
        val session = remember { app.sessionRepository.getCurrentSession() }
        // This route falls back to "unknown_account", not "guest_account".
        val accountId = remember { session?.userAccount?.id ?: "unknown_account" }
        // Null means no dialog is shown. Plain remember keeps the selection only while this route
        // stays in composition, not across activity recreation.
        val selectedResourceState = remember { androidx.compose.runtime.mutableStateOf<com.dorlanor.domain.model.Resource?>(null) }
        // The view model comes from the current ViewModelStoreOwner, so the factory only builds
        // one when none exists there yet.
        val viewModel = viewModel<ResourceViewModel>(
            factory = ResourceViewModelFactory(app)
        )
        ResourceScreen(
            accountId = accountId,
            viewModel = viewModel,
            onResourceClick = { resource -> selectedResourceState.value = resource },
            onNavigateToBuildings = { navController.navigate("buildings") }
        )
        // Reading the state here makes this route recompose whenever the selection changes.
        val selectedResource = selectedResourceState.value
        if (selectedResource != null) {
            // The remembered dismiss lambda keeps the same instance across recompositions; setting
            // null removes the dialog on the next recomposition.
            ResourceDetailDialog(
                resource = selectedResource,
                onDismiss = remember { { selectedResourceState.value = null } }
            )
        }
    }
