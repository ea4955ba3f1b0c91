/*
 * Lets a ViewModelProvider build PrivacyAgreementViewModel around a given PreferencesManager. The
 * companion create(context) wraps a new manager built from that context.
 */
package com.dorlanor.ui.onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the preferences manager, because PrivacyAgreementViewModel has no no-argument
 * constructor.
 */
class PrivacyAgreementViewModelFactory(
    private val preferencesManager: PreferencesManager
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for PrivacyAgreementViewModel or any of its supertypes, such as
        // ViewModel itself. Every other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PrivacyAgreementViewModel::class.java)) {
            return PrivacyAgreementViewModel(preferencesManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

    companion object {
        /** Builds the factory over the app's preferences (doomsday_fortress_prefs). */
        fun create(context: Context): PrivacyAgreementViewModelFactory =
            PrivacyAgreementViewModelFactory(PreferencesManager(context))
    }
}
