package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ValidationResult
import com.dorlanor.util.validation.InputValidator

/**
 * Use case for validating password fields
 */
class ValidatePasswordUseCase(
    private val inputValidator: InputValidator = InputValidator
) {
    /**
     * Validates a password
     */
    operator fun invoke(password: String): ValidationResult {
        // All rules come from the validator. The default is the shared InputValidator object, and
        // another one can be passed through the constructor.
        return inputValidator.validatePassword(password)
    }

    /**
     * Validates that two passwords match
     */
    fun validateMatch(password: String, confirmPassword: String): ValidationResult {
        return inputValidator.validatePasswordMatch(password, confirmPassword)
    }

    /**
     * Checks password strength
     */
    fun checkStrength(password: String): InputValidator.PasswordStrength {
        return inputValidator.checkPasswordStrength(password)
    }
}
