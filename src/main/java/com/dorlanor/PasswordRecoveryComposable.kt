/*
 * Shows the password recovery intro screen as a navigation destination, building its view model
 * from repositories held by the application object. Each composition creates fresh use cases and a
 * factory, but viewModel returns any instance already stored for the current owner, so the factory
 * is used only on first creation. Back pops the stack, and continue navigates to the security
 * questions route with the username it receives.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.domain.usecase.GetSecurityQuestionsUseCase
import com.dorlanor.domain.usecase.ResetPasswordUseCase
import com.dorlanor.domain.usecase.VerifySecurityAnswersUseCase
import com.dorlanor.ui.account.PasswordRecoveryIntroScreen
import com.dorlanor.ui.account.PasswordRecoveryViewModel
import com.dorlanor.ui.account.PasswordRecoveryViewModelFactory

class PasswordRecoveryComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // The cast throws ClassCastException if the application class is not DorlaNorApp.
        val app = context.applicationContext as DorlaNorApp
        
        val viewModelFactory = PasswordRecoveryViewModelFactory(
            getSecurityQuestions = GetSecurityQuestionsUseCase(
                userRepository = app.userRepository,
                securityQuestionRepository = app.securityQuestionRepository
            ),
            verifySecurityAnswers = VerifySecurityAnswersUseCase(
                userRepository = app.userRepository,
                securityQuestionRepository = app.securityQuestionRepository
            ),
            resetPassword = ResetPasswordUseCase(
                userRepository = app.userRepository
            )
        )

        val viewModel: PasswordRecoveryViewModel = viewModel(factory = viewModelFactory)

        PasswordRecoveryIntroScreen(
            onBackClick = PasswordRecoveryBackAction(navController),
            onContinueClick = SecurityQuestionsNavigator(navController),
            viewModel = viewModel
        )
    }

}
