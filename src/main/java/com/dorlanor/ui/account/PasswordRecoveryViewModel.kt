/*
 * Runs a three-step password recovery: fetch a username's security questions, check the typed
 * answers, then set a new password for the account those answers proved. Each step checks its
 * input locally, publishes a busy state, calls its use case in viewModelScope, and turns the
 * Result into one PasswordRecoveryUiState. Lock exceptions become AccountLocked and most other
 * failures become Error. The username, questions and answers flows, plus the private verified
 * account id, carry data between steps. So submitUsername must succeed before submitAnswers, which
 * must succeed before resetPassword, and reset clears all of it.
 */
package com.dorlanor.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorlanor.domain.model.SecurityQuestion
import com.dorlanor.domain.usecase.GetSecurityQuestionsUseCase
import com.dorlanor.domain.usecase.ResetPasswordUseCase
import com.dorlanor.domain.usecase.VerifySecurityAnswersUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PasswordRecoveryViewModel(
    private val getSecurityQuestions: GetSecurityQuestionsUseCase,
    private val verifySecurityAnswers: VerifySecurityAnswersUseCase,
    private val resetPassword: ResetPasswordUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow<PasswordRecoveryUiState>(PasswordRecoveryUiState.EnterUsername)
    val uiState: StateFlow<PasswordRecoveryUiState> = _uiState.asStateFlow()

    private val _username = MutableStateFlow("")
    val username: StateFlow<String> = _username.asStateFlow()

    private val _securityQuestions = MutableStateFlow<List<SecurityQuestion>>(emptyList())
    val securityQuestions: StateFlow<List<SecurityQuestion>> = _securityQuestions.asStateFlow()

    private val _answers = MutableStateFlow<List<String>>(emptyList())
    val answers: StateFlow<List<String>> = _answers.asStateFlow()

    /**
     * Set only when verification returns Success and cleared only by reset; resetPassword will not
     * launch while it is null. It is not a flow, so the UI never sees it.
     */
    private var verifiedAccountId: String? = null

    fun submitUsername(username: String) {
        // isBlank also rejects whitespace-only input such as "  ", so no use case call is made for
        // it.
        if (username.isBlank()) {
            _uiState.value = PasswordRecoveryUiState.Error("请输入用户名")
            return
        }

        viewModelScope.launch {
            _uiState.value = PasswordRecoveryUiState.Loading
            
            getSecurityQuestions(username)
                .onSuccess { questions ->
                    _username.value = username
                    _securityQuestions.value = questions
                    // One empty slot per question, e.g. 3 questions give ["", "", ""].
                    // updateAnswer can then write by index, and submitAnswers stays blocked until
                    // every slot is filled.
                    _answers.value = List(questions.size) { "" }
                    _uiState.value = PasswordRecoveryUiState.AnswerQuestions(questions)
                }
                .onFailure { error ->
                    when (error) {
                        is GetSecurityQuestionsUseCase.AccountLockedException -> {
                            _uiState.value = PasswordRecoveryUiState.AccountLocked(
                                error.message ?: "账户已锁定",
                                error.lockedUntil
                            )
                        }
                        is GetSecurityQuestionsUseCase.NoQuestionsException -> {
                            _uiState.value = PasswordRecoveryUiState.NoQuestions
                        }
                        else -> {
                            _uiState.value = PasswordRecoveryUiState.Error(
                                error.message ?: "获取安全问题失败"
                            )
                        }
                    }
                }
        }
    }

    fun submitAnswers() {
        val currentAnswers = _answers.value
        val questions = _securityQuestions.value

        // Whitespace counts as unanswered, e.g. ["Paris", " "] is rejected.
        if (currentAnswers.size != questions.size || currentAnswers.any { it.isBlank() }) {
            _uiState.value = PasswordRecoveryUiState.Error("请回答所有问题")
            return
        }

        viewModelScope.launch {
            _uiState.value = PasswordRecoveryUiState.Verifying

            // Uses the stored username rather than any new input, so the answers are checked for
            // the account whose questions were shown.
            verifySecurityAnswers(_username.value, currentAnswers)
                .onSuccess { result ->
                    when (result) {
                        is VerifySecurityAnswersUseCase.VerificationResult.Success -> {
                            verifiedAccountId = result.accountId
                            _uiState.value = PasswordRecoveryUiState.SetNewPassword
                        }
                        is VerifySecurityAnswersUseCase.VerificationResult.Incorrect -> {
                            // Questions and answers are kept, so the user can edit the answers and
                            // submit again.
                            _uiState.value = PasswordRecoveryUiState.IncorrectAnswers
                        }
                    }
                }
                .onFailure { error ->
                    when (error) {
                        is VerifySecurityAnswersUseCase.AccountLockedException -> {
                            _uiState.value = PasswordRecoveryUiState.AccountLocked(
                                error.message ?: "账户已锁定",
                                error.lockedUntil
                            )
                        }
                        else -> {
                            _uiState.value = PasswordRecoveryUiState.Error(
                                error.message ?: "验证答案失败"
                            )
                        }
                    }
                }
        }
    }

    /**
     * A fresh list is published because StateFlow emits only when the new value differs. An index
     * outside the list, including any index before questions load, is ignored.
     */
    fun updateAnswer(index: Int, answer: String) {
        val currentAnswers = _answers.value.toMutableList()
        if (index in currentAnswers.indices) {
            currentAnswers[index] = answer
            _answers.value = currentAnswers
        }
    }

    fun resetPassword(newPassword: String, confirmPassword: String) {
        // Checks run in order: match, then length, then verification. So "abc"/"abd" reports a
        // mismatch even though both are too short.
        if (newPassword != confirmPassword) {
            _uiState.value = PasswordRecoveryUiState.Error("密码不匹配")
            return
        }

        // Seven characters fail and eight pass.
        if (newPassword.length < 8) {
            _uiState.value = PasswordRecoveryUiState.Error("密码至少需要8个字符")
            return
        }

        // The return inside run leaves resetPassword itself, so no coroutine is launched.
        val accountId = verifiedAccountId ?: run {
            _uiState.value = PasswordRecoveryUiState.Error("验证失败，请重新开始")
            return
        }

        viewModelScope.launch {
            _uiState.value = PasswordRecoveryUiState.Resetting

            // Explicit invoke: a plain call would resolve to this member function instead of the use case
            resetPassword.invoke(accountId, newPassword)
                .onSuccess {
                    // verifiedAccountId stays set after success until reset is called.
                    _uiState.value = PasswordRecoveryUiState.Success
                }
                .onFailure { error ->
                    when (error) {
                        is ResetPasswordUseCase.AccountLockedException -> {
                            _uiState.value = PasswordRecoveryUiState.AccountLocked(
                                error.message ?: "账户已锁定",
                                error.lockedUntil
                            )
                        }
                        else -> {
                            _uiState.value = PasswordRecoveryUiState.Error(
                                error.message ?: "密码重置失败"
                            )
                        }
                    }
                }
        }
    }

    /**
     * Returns every flow to its initial value, so the next submitUsername starts from scratch.
     */
    fun reset() {
        _username.value = ""
        _securityQuestions.value = emptyList()
        _answers.value = emptyList()
        verifiedAccountId = null
        _uiState.value = PasswordRecoveryUiState.EnterUsername
    }
}
