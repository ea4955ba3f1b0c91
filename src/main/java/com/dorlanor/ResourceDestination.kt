/*
 * Composes the resource route. It reads the current session from DorlaNorApp and, when there is
 * one, shows ResourceScreen with a factory-built ResourceViewModel and the navigation callbacks. A
 * remembered MutableState holds the tapped resource, and ResourceDetailDialog is shown while that
 * state is non-null. Without a session, the route redirects once.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.domain.model.Resource
import com.dorlanor.ui.resource.ResourceDetailDialog
import com.dorlanor.ui.resource.ResourceScreen
import com.dorlanor.ui.resource.viewmodel.ResourceViewModel

class ResourceDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // Throws ClassCastException if the application object is not DorlaNorApp.
        val app = context.applicationContext as DorlaNorApp
        // remember keeps the session read at first composition, and recompositions do not query
        // the repository again.
        val currentSessionState = remember { app.sessionRepository.getCurrentSession() }

        if (currentSessionState != null) {
            val currentAccountId = currentSessionState.userAccount.id
            val selectedResourceState = remember { mutableStateOf<Resource?>(null) }
            val factory = ResourceViewModelFactory(app)
            // viewModel() calls the factory only when the current ViewModelStoreOwner has no
            // ResourceViewModel yet, so the new factory made on each recomposition does not
            // rebuild the view model.
            val resourceViewModel: ResourceViewModel = viewModel(factory = factory)
            val selectResourceCallback = remember { ResourceSelectedHandler(selectedResourceState) }

            ResourceScreen(
                accountId = currentAccountId,
                viewModel = resourceViewModel,
                onResourceClick = selectResourceCallback,
                onNavigateToMilitary = NavigateToMilitary(navController),
                onNavigateToExploration = NavigateToExploration(navController),
                onNavigateToBuildings = NavigateToBuildings(navController),
                onNavigateToTechnology = NavigateToTechnology(navController),
                onNavigateToSocial = NavigateToSocialHub(navController),
                onNavigateToSettings = NavigateToSettings(navController)
            )

            // Reading the state here makes this composable recompose when it changes, so a
            // selection shows the dialog and null removes it.
            selectedResource(selectedResourceState)?.let { resource ->
                val dismissCallback = remember { ClearSelectedResource(selectedResourceState) }
                ResourceDetailDialog(
                    resource = resource,
                    onDismiss = dismissCallback,
                    onShowHistory = { navController.navigate("resource_log/${resource.resourceType.name}") }
                )
            }
        } else {
            // The redirect runs inside an effect keyed on Unit, so it happens once when this
            // branch enters composition and not on every recomposition.
            LaunchedEffect(Unit) {
                RedirectWithoutSession(navController).invoke()
            }
        }
    }

    companion object {
        private fun selectedResource(state: MutableState<Resource?>): Resource? = state.value
        internal fun setSelectedResource(state: MutableState<Resource?>, value: Resource?) {
            state.value = value
        }
    }
}
