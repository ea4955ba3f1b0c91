/*
 * Text-change callback bound to one answer index, forwarding each edit to viewModel.updateAnswer.
 */
package com.dorlanor.ui.account

internal class SecurityQuestionsAnswerChange(private val viewModel: PasswordRecoveryViewModel, private val index: Int) : (String) -> Unit {
    override fun invoke(it: String) { viewModel.updateAnswer(index, it) }
}
