package com.dorlanor.data.local.entity

/**
 * OperationResult constants stored in operation_logs.result.
 */
object OperationResult {
    /**
     * Results are stored as text, so renaming a value breaks existing log rows.
     */
    const val SUCCESS = "SUCCESS"
    const val FAILURE = "FAILURE"
    const val PARTIAL = "PARTIAL"
}
