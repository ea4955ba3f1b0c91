package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.military.MilitaryListScreen

@Composable
    fun AnimatedContentScope.MilitaryRoute(navController: NavHostController, backStackEntry: NavBackStackEntry) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val app = context.applicationContext as com.dorlanor.DorlaNorApp
        val session = remember { app.sessionRepository.getCurrentSession() }
        // "guest_account" is used when there is no session or account. The value is fixed while this
        // route stays in composition.
        val accountId = remember { session?.userAccount?.id ?: "guest_account" }
        androidx.compose.material3.Surface(modifier = Modifier.fillMaxSize()) {
            // Exploration opens the "exploration" route, and back pops this entry.
            MilitaryListScreen(
                accountId = accountId,
                onNavigateToExploration = {
                    navController.navigate("exploration")
                },
                onNavigateBack = {
                    navController.popBackStack()
                }
            )
        }
    }
