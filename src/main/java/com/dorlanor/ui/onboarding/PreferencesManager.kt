/*
 * Keeps onboarding and policy consent flags in a private SharedPreferences file, with the consent
 * tied to an agreement version number.
 */
package com.dorlanor.ui.onboarding

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("doomsday_fortress_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"
        private const val KEY_POLICY_AGREED = "policy_agreed"
        private const val KEY_AGREEMENT_VERSION = "agreement_version"
        private const val CURRENT_AGREEMENT_VERSION = 1
    }

    /**
     * Consent counts only if the flag is set and the stored version is at least
     * CURRENT_AGREEMENT_VERSION. If the constant were raised to 2, a stored 1 would fail and users
     * would have to agree again.
     */
    fun hasAgreedToPolicies(): Boolean {
        return sharedPreferences.getBoolean(KEY_POLICY_AGREED, false) &&
               sharedPreferences.getInt(KEY_AGREEMENT_VERSION, 0) >= CURRENT_AGREEMENT_VERSION
    }

    fun setPolicyAgreed(agreed: Boolean) {
        // Inside this apply block, apply() resolves to the editor's own method, which writes both
        // keys together. The version is stored even when agreed is false.
        sharedPreferences.edit().apply {
            putBoolean(KEY_POLICY_AGREED, agreed)
            putInt(KEY_AGREEMENT_VERSION, CURRENT_AGREEMENT_VERSION)
            apply()
        }
    }

    fun isOnboardingCompleted(): Boolean {
        return sharedPreferences.getBoolean(KEY_ONBOARDING_COMPLETED, false)
    }

    fun setOnboardingCompleted(completed: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_ONBOARDING_COMPLETED, completed).apply()
    }

    fun clearAll() {
        sharedPreferences.edit().clear().apply()
    }
}
