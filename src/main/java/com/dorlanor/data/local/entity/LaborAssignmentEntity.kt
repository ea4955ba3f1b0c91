/*
 * Persists a labor assignment as a Room row and converts it to and from the domain model, storing
 * the domain's Instant fields as epoch milliseconds. The unique index on buildingId allows at most
 * one assignment row per building, and deleting the building cascades to its row.
 */
package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dorlanor.domain.model.LaborAssignment

import java.time.Instant

/**
 * Entity for labor assignment persistence
 */
@Entity(
    tableName = "labor_assignments",
    foreignKeys = [
        ForeignKey(
            entity = BuildingEntity::class,
            parentColumns = ["buildingId"],
            childColumns = ["buildingId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["buildingId"], unique = true)]
)
/**
 * buildingId must refer to an existing row in the buildings table, whose column is also named
 * buildingId.
 */
data class LaborAssignmentEntity(
    @PrimaryKey
    val id: String,
    
    val buildingId: String,
    
    val laborCount: Int,
    
    val assignedAt: Long, // Epoch milliseconds
    
    val updatedAt: Long // Epoch milliseconds
) {
    fun toDomain(): LaborAssignment {
        return LaborAssignment(
            id = id,
            buildingId = buildingId,
            laborCount = laborCount,
            assignedAt = Instant.ofEpochMilli(assignedAt),
            updatedAt = Instant.ofEpochMilli(updatedAt)
        )
    }
    
    companion object {
        fun fromDomain(assignment: LaborAssignment): LaborAssignmentEntity {
            return LaborAssignmentEntity(
                id = assignment.id,
                buildingId = assignment.buildingId,
                laborCount = assignment.laborCount,
                assignedAt = assignment.assignedAt.toEpochMilli(),
                updatedAt = assignment.updatedAt.toEpochMilli()
            )
        }
    }
}
