/*
 * Room entity for the used_gifts table: one row per gift imported into an account, with import
 * time and resources stored as a string.
 */
package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The cascade ties these rows to the account's lifetime, and only the generated id is unique.
 */
@Entity(
    tableName = "used_gifts",
    foreignKeys = [
        ForeignKey(
            entity = UserAccount::class,
            parentColumns = ["id"],
            childColumns = ["accountId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class UsedGiftEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val giftId: String,
    val accountId: String,
    val importedAt: Long,
    val resources: String
)
