/*
 * Shows the account list as a navigation destination. It builds the list's ViewModel from the
 * application's user repository, marks the account of the current session, and turns the screen's
 * back, add and switch callbacks into navigation calls.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.domain.usecase.GetAllAccountsUseCase
import com.dorlanor.ui.account.AccountListScreen
import com.dorlanor.ui.account.AccountListViewModel
import com.dorlanor.ui.account.AccountListViewModelFactory

/** The account list ([com.dorlanor.navigation.NavRoutes.AccountList]), from which an account is switched to. */
internal class AccountListRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val app = LocalContext.current.applicationContext as DorlaNorApp
        // The factory is built on every recomposition but is used only when no
        // AccountListViewModel exists yet, so an existing instance keeps its first use case.
        val viewModel: AccountListViewModel = viewModel(
            factory = AccountListViewModelFactory(GetAllAccountsUseCase(app.userRepository))
        )
        // Unlike the remembered ids in other routes, this value is read again on each
        // recomposition, and it is null without a session or account.
        AccountListScreen(
            currentAccountId = app.sessionRepository.getCurrentSession()?.userAccount?.id,
            onNavigateBack = { navController.popBackStack() },
            onAddAccount = { navController.navigate("create_account") },
            onSwitchSuccess = {
                // The game is opened afresh, so the hub reads the new session instead of keeping
                // the old account's screen.
                navController.navigate("game_logged_in") {
                    // When a "game_logged_in" entry is on the back stack, it and every entry above
                    // it, including this list, are popped before the new one is pushed.
                    popUpTo("game_logged_in") { inclusive = true }
                }
            },
            viewModel = viewModel
        )
    }
}
