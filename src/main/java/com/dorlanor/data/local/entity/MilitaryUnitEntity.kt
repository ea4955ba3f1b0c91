/*
 * Defines the Room row for a military unit owned by an account. Status and injury level are stored
 * as enum-name strings, which the mapping extensions convert. Rows are deleted along with their
 * account.
 */
package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "military_units",
    foreignKeys = [
        ForeignKey(
            entity = UserAccount::class,
            parentColumns = ["id"],
            childColumns = ["accountId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("accountId"), Index("accountId", "status"), Index("status")]
)
/**
 * The default id is a new random UUID on each construction, so omit it only when creating a new
 * unit.
 */
data class MilitaryUnitEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val accountId: String,
    val status: String, // Storing enum name as String
    val isEquipped: Boolean,
    val combatPower: Int,
    val createdAt: Long,
    val injuryLevel: String? = null // Storing enum name as String
)
