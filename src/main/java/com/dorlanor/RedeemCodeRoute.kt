package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.social.giftcode.RedeemCodeScreen

internal class RedeemCodeRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // This cast throws if the application class is not DorlaNorApp.
        val app = context.applicationContext as DorlaNorApp
        // remember reads the session once while this screen stays composed, so a later session
        // change does not reach it.
        val session = remember { app.sessionRepository.getCurrentSession() }

        RedeemCodeScreen(
            accountId = session?.userAccount?.id.orEmpty(),
            onBackClick = { navController.popBackStack() }
        )
    }
}
