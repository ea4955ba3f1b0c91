package com.dorlanor.domain.repository

import com.dorlanor.domain.model.ResourceType

/**
 * Data class for resource update
 */
data class ResourceUpdate(
    val resourceType: ResourceType,
    val newAmount: Long,
    val reason: String
)
