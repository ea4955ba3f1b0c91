/*
 * Callback that asks the view model to submit the answers when invoked.
 */
package com.dorlanor.ui.account

internal class SecurityQuestionsSubmit(private val viewModel: PasswordRecoveryViewModel) : () -> Unit {
    override fun invoke() { viewModel.submitAnswers() }
}
