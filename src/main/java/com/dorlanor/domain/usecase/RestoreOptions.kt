package com.dorlanor.domain.usecase

/**
 * 恢复选项
 */
data class RestoreOptions(
    val allowDifferentAccount: Boolean = false,
    val overwriteExisting: Boolean = true,
    val restoreResources: Boolean = true,
    val restoreBuildings: Boolean = true,
    val createBackup: Boolean = false
)
