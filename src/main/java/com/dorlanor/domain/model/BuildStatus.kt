/*
 * Three build states, each with a Chinese display label and two boolean checks.
 */
package com.dorlanor.domain.model

enum class BuildStatus {
    IN_PROGRESS,
    COMPLETED,
    UPGRADING;

    val displayName: String
        get() = when (this) {
            IN_PROGRESS -> "建造中"
            COMPLETED -> "已完成"
            UPGRADING -> "升级中"
        }

    /**
     * UPGRADING makes both flags false.
     */
    val isInProgress: Boolean get() = this == IN_PROGRESS
    val isCompleted: Boolean get() = this == COMPLETED
}
