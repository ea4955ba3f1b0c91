package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ValidationResult
import com.dorlanor.util.validation.InputValidator

/**
 * Use case for validating username fields
 */
class ValidateUsernameUseCase(
    private val inputValidator: InputValidator = InputValidator
) {
    /**
     * Validates a username
     */
    operator fun invoke(username: String): ValidationResult {
        // The username rules live in InputValidator, and this class adds no checks of its own.
        return inputValidator.validateUsername(username)
    }
}
