/*
 * Drives the privacy agreement screen. It reports stored consent, tracks whether the text was
 * scrolled to the end, and moves the screen state through saving to success or error when the user
 * accepts.
 */
package com.dorlanor.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PrivacyAgreementViewModel(
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    private val _uiState = MutableStateFlow<PrivacyAgreementUiState>(PrivacyAgreementUiState.Idle)
    val uiState: StateFlow<PrivacyAgreementUiState> = _uiState.asStateFlow()

    /**
     * Only ever set to true here; resetState does not clear it.
     */
    private val _hasScrolledToBottom = MutableStateFlow(false)
    val hasScrolledToBottom: StateFlow<Boolean> = _hasScrolledToBottom.asStateFlow()

    fun hasUserAgreed(): Boolean {
        return preferencesManager.hasAgreedToPolicies()
    }

    fun onScrollToBottom() {
        _hasScrolledToBottom.value = true
    }

    /**
     * setPolicyAgreed returns as soon as the editor applies, so Success means the values are set
     * in memory, not yet on disk. Any exception becomes Error, with a fallback text when it has no
     * message.
     */
    fun acceptAgreement() {
        viewModelScope.launch {
            _uiState.value = PrivacyAgreementUiState.Saving
            try {
                preferencesManager.setPolicyAgreed(true)
                _uiState.value = PrivacyAgreementUiState.Success
            } catch (e: Exception) {
                _uiState.value = PrivacyAgreementUiState.Error(e.message ?: "Failed to save agreement")
            }
        }
    }

    /**
     * Declining only changes the screen state; stored consent is left as it was.
     */
    fun declineAgreement() {
        _uiState.value = PrivacyAgreementUiState.Declined
    }

    fun resetState() {
        _uiState.value = PrivacyAgreementUiState.Idle
    }
}
