/*
 * Screen states for the privacy agreement: idle, saving, saved, declined, or an error carrying its
 * message.
 */
package com.dorlanor.ui.onboarding

sealed class PrivacyAgreementUiState {
    data object Idle : PrivacyAgreementUiState()
    data object Saving : PrivacyAgreementUiState()
    data object Success : PrivacyAgreementUiState()
    data object Declined : PrivacyAgreementUiState()
    data class Error(val message: String) : PrivacyAgreementUiState()
}
