/*
 * Checks the username and password use cases directly. Each assertion passes one literal and
 * expects Success, an Error or a PasswordStrength grade.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ValidationResult
import com.dorlanor.util.validation.InputValidator.PasswordStrength
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J4/J8: the username and password rules that account creation and password reset rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountInputValidationTest {
    private val validateUsername = ValidateUsernameUseCase()
    private val validatePassword = ValidatePasswordUseCase()

    @Test
    fun usernameRules() {
        assertEquals(ValidationResult.Success, validateUsername("player_1a2b3c4d"))
        assertTrue(validateUsername("ab") is ValidationResult.Error)
        // Twenty-one characters must fail while the fifteen-character name above passes, so the
        // length limit lies between those two.
        assertTrue(validateUsername("a".repeat(21)) is ValidationResult.Error)
        assertTrue(validateUsername("bad name!") is ValidationResult.Error)
    }

    @Test
    fun passwordRulesAndStrength() {
        // Seven characters fail and the ten-character "longenough" passes, so the minimum length
        // lies between them; a digit and a symbol do not save a short password.
        assertTrue(validatePassword("short7!") is ValidationResult.Error)
        assertEquals(ValidationResult.Success, validatePassword("longenough"))
        // The two strings differ only in the case of the last letter, so the match check is
        // case-sensitive.
        assertTrue(validatePassword.validateMatch("longenough", "longenougH") is ValidationResult.Error)
        // Eight lowercase letters grade WEAK, and twelve characters with mixed case, digits and a
        // symbol grade STRONG; the grades in between are not pinned.
        assertEquals(PasswordStrength.WEAK, validatePassword.checkStrength("abcdefgh"))
        assertEquals(PasswordStrength.STRONG, validatePassword.checkStrength("Abcdefgh12!x"))
    }
}
