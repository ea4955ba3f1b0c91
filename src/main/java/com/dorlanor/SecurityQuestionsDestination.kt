package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.domain.usecase.GetSecurityQuestionsUseCase
import com.dorlanor.domain.usecase.ResetPasswordUseCase
import com.dorlanor.domain.usecase.VerifySecurityAnswersUseCase
import com.dorlanor.ui.account.PasswordRecoveryViewModel
import com.dorlanor.ui.account.PasswordRecoveryViewModelFactory
import com.dorlanor.ui.account.SecurityQuestionsScreen

/** Composable destination for the security questions screen; reads the `username` argument. */
class SecurityQuestionsDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(it: NavBackStackEntry) {
        // A missing `username` argument becomes an empty string, so the screen still opens instead
        // of failing.
        val username = it.arguments?.getString("username") ?: ""
        val context = LocalContext.current
        // Throws ClassCastException if the application class is not DorlaNorApp.
        val appLocal = context.applicationContext as DorlaNorApp
        // A new factory is built on every recomposition, but viewModel() only uses it when no
        // instance exists yet for this owner.
        val viewModelFactoryLocal = PasswordRecoveryViewModelFactory(GetSecurityQuestionsUseCase(appLocal.userRepository, appLocal.securityQuestionRepository), VerifySecurityAnswersUseCase(appLocal.userRepository, appLocal.securityQuestionRepository), ResetPasswordUseCase(appLocal.userRepository))
        // Scoped to the password_recovery_intro back stack entry, so the questions loaded there and
        // the account verified here reach the reset screen through one view model.
        val recoveryEntry = remember(it) { navController.getBackStackEntry("password_recovery_intro") }
        val vmLocal = viewModel<PasswordRecoveryViewModel>(viewModelStoreOwner = recoveryEntry, factory = viewModelFactoryLocal)
        SecurityQuestionsScreen(username, PasswordRecoveryBackAction(navController), ResetPasswordNavigator(navController, username), vmLocal)
    }
}
