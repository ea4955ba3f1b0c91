/*
 * Handles privacy agreement states from a flow: Success hides the agreement through
 * setShowAgreement, Declined closes the activity task with finishAffinity, and any other state is
 * ignored.
 */
package com.dorlanor

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import com.dorlanor.ui.onboarding.PrivacyAgreementUiState
import kotlinx.coroutines.flow.FlowCollector

private class AppNavigationAgreementCollector(
    private val context: Context,
    private val showAgreement: MutableState<Boolean>,
) : FlowCollector<PrivacyAgreementUiState> {
    override suspend fun emit(state: PrivacyAgreementUiState) {
        when (state) {
            is PrivacyAgreementUiState.Success -> setShowAgreement(showAgreement, false)
            is PrivacyAgreementUiState.Declined -> (context as? ComponentActivity)?.finishAffinity()
            else -> Unit
        }
    }
}
