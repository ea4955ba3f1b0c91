/*
 * Being sealed, a when over Success and Error needs no else branch.
 */
package com.dorlanor.domain.model

/**
 * 输入验证结果
 * 成功，或带有错误信息的失败
 */
sealed class ValidationResult {
    data object Success : ValidationResult()
    data class Error(val message: String) : ValidationResult()
}
