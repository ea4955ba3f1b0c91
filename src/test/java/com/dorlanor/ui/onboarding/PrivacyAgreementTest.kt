package com.dorlanor.ui.onboarding

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J1: agreeing is stored for later launches; declining stores nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // DorlaNorApp is still staged out
class PrivacyAgreementTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun agreeIsRememberedAndDeclineIsNot() {
        val declining = PrivacyAgreementViewModel(PreferencesManager(context))
        declining.declineAgreement()
        assertEquals(PrivacyAgreementUiState.Declined, declining.uiState.value)
        assertFalse(PreferencesManager(context).hasAgreedToPolicies())

        val vm = PrivacyAgreementViewModel(PreferencesManager(context))
        vm.acceptAgreement()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PrivacyAgreementUiState.Success, vm.uiState.value)
        assertTrue(PrivacyAgreementViewModel(PreferencesManager(context)).hasUserAgreed())
    }
}
