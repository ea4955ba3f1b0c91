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
import com.dorlanor.ui.account.ResetPasswordScreen

/** Composable destination for the reset password screen; reads the `username` argument. */
class ResetPasswordDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(it: NavBackStackEntry) {
        // A missing `username` argument becomes an empty string rather than a crash.
        val username = it.arguments?.getString("username") ?: ""
        val context = LocalContext.current
        // Throws ClassCastException if the application class is not DorlaNorApp.
        val appLocal = context.applicationContext as DorlaNorApp
        // Rebuilt on every recomposition; viewModel() uses it only when this owner has no instance
        // yet.
        val viewModelFactoryLocal = PasswordRecoveryViewModelFactory(GetSecurityQuestionsUseCase(appLocal.userRepository, appLocal.securityQuestionRepository), VerifySecurityAnswersUseCase(appLocal.userRepository, appLocal.securityQuestionRepository), ResetPasswordUseCase(appLocal.userRepository))
        // Bound to the password_recovery_intro back stack entry, so it is the instance the security
        // questions screen verified the answers in.
        val recoveryEntry = remember(it) { navController.getBackStackEntry("password_recovery_intro") }
        val vmLocal = viewModel<PasswordRecoveryViewModel>(viewModelStoreOwner = recoveryEntry, factory = viewModelFactoryLocal)
        ResetPasswordScreen(username, ResetPasswordBackAction(navController), ResetPasswordLoginAction(navController), vmLocal)
    }
}
