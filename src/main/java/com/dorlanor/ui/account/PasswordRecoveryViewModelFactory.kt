/*
 * Gives a ViewModelProvider a PasswordRecoveryViewModel built from the three use cases passed to
 * the factory.
 */
package com.dorlanor.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorlanor.domain.usecase.GetSecurityQuestionsUseCase
import com.dorlanor.domain.usecase.ResetPasswordUseCase
import com.dorlanor.domain.usecase.VerifySecurityAnswersUseCase

class PasswordRecoveryViewModelFactory(
    private val getSecurityQuestions: GetSecurityQuestionsUseCase,
    private val verifySecurityAnswers: VerifySecurityAnswersUseCase,
    private val resetPassword: ResetPasswordUseCase
) : ViewModelProvider.Factory {

    /**
     * The cast cannot be checked because T is erased, but the test below guarantees it fits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for PasswordRecoveryViewModel or any supertype such as ViewModel. Every other
        // class throws.
        if (modelClass.isAssignableFrom(PasswordRecoveryViewModel::class.java)) {
            return PasswordRecoveryViewModel(getSecurityQuestions, verifySecurityAnswers, resetPassword) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
