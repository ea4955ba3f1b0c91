/*
 * Records how many workers are assigned to one building; the factory builds new records with a
 * random UUID id.
 */
package com.dorlanor.domain.model

import java.time.Instant
import java.util.UUID

/**
 * Labor Assignment domain model
 * Represents the assignment of labor to buildings
 */
data class LaborAssignment(
    val id: String,
    val buildingId: String,
    val laborCount: Int,
    val assignedAt: Instant,
    val updatedAt: Instant
) {
    companion object {
        /**
         * The default reads the system clock; passing currentTime fixes it, and both timestamps
         * share it.
         */
        fun create(buildingId: String, laborCount: Int, currentTime: Instant = Instant.now()): LaborAssignment {
            return LaborAssignment(
                id = UUID.randomUUID().toString(),
                buildingId = buildingId,
                laborCount = laborCount,
                assignedAt = currentTime,
                updatedAt = currentTime
            )
        }
    }
}
