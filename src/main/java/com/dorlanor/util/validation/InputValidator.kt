/*
 * Validates usernames and passwords, returning a ValidationResult.Error with a user-facing message
 * for the first failing rule, and separately scores password strength. Each when checks its rules
 * in a fixed order, so a user sees only one message at a time.
 */
package com.dorlanor.util.validation

import com.dorlanor.domain.model.ValidationResult

/**
 * 账户输入校验规则（用户名、密码）。
 */
object InputValidator {

    const val USERNAME_MIN_LENGTH = 3
    const val USERNAME_MAX_LENGTH = 20
    const val PASSWORD_MIN_LENGTH = 8

    /**
     * 密码强度等级
     */
    enum class PasswordStrength {
        WEAK,
        MEDIUM,
        STRONG
    }

    /**
     * 用户名：3-20 个字符，只能包含字母、数字和下划线（游客名如 player_1a2b3c4d 也符合）。
     */
    fun validateUsername(username: String): ValidationResult {
        return when {
            // Whitespace-only names are caught here before the length checks, so "   " is reported
            // as empty.
            username.isBlank() -> ValidationResult.Error("用户名不能为空")
            username.length < USERNAME_MIN_LENGTH ->
                ValidationResult.Error("用户名至少需要${USERNAME_MIN_LENGTH}个字符")
            username.length > USERNAME_MAX_LENGTH ->
                ValidationResult.Error("用户名不能超过${USERNAME_MAX_LENGTH}个字符")
            // isLetterOrDigit accepts any Unicode letter or digit, so non-Latin letters such as
            // Chinese characters pass as well as ASCII ones.
            !username.all { it.isLetterOrDigit() || it == '_' } ->
                ValidationResult.Error("用户名只能包含字母、数字和下划线")
            else -> ValidationResult.Success
        }
    }

    /**
     * 密码：至少 8 个字符。
     */
    fun validatePassword(password: String): ValidationResult {
        return when {
            // Only an empty password is rejected here, so eight spaces pass both checks.
            password.isEmpty() -> ValidationResult.Error("密码不能为空")
            password.length < PASSWORD_MIN_LENGTH ->
                ValidationResult.Error("密码至少需要${PASSWORD_MIN_LENGTH}个字符")
            else -> ValidationResult.Success
        }
    }

    fun validatePasswordMatch(password: String, confirmPassword: String): ValidationResult {
        // The comparison is exact and case-sensitive.
        return if (password == confirmPassword) {
            ValidationResult.Success
        } else {
            ValidationResult.Error("密码不匹配")
        }
    }

    /**
     * 强度按长度和字符种类（小写、大写、数字、符号）计分。
     */
    fun checkPasswordStrength(password: String): PasswordStrength {
        // The score can reach 6. "password1" earns length 8+, lowercase and digit for 3, which is
        // MEDIUM. "Password-123" earns all six points, which is STRONG.
        var score = 0
        if (password.length >= PASSWORD_MIN_LENGTH) score++
        if (password.length >= 12) score++
        if (password.any { it.isLowerCase() }) score++
        if (password.any { it.isUpperCase() }) score++
        if (password.any { it.isDigit() }) score++
        if (password.any { !it.isLetterOrDigit() }) score++
        return when {
            score >= 5 -> PasswordStrength.STRONG
            score >= 3 -> PasswordStrength.MEDIUM
            else -> PasswordStrength.WEAK
        }
    }
}
