/*
 * Models a technology operation's outcome: idle, loading, or finished with a success or error
 * message.
 */
package com.dorlanor.ui.technology

/**
 * Technology operation result
 */
sealed class TechOperationResult {
    data object Idle : TechOperationResult()
    data object Loading : TechOperationResult()
    data class Success(val message: String) : TechOperationResult()
    data class Error(val message: String) : TechOperationResult()
}
