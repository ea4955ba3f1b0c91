/*
 * Room entity for the used_gift_codes table: one row per gift code an account redeemed, with
 * redemption time and resources stored as a string.
 */
package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * accountId must match an existing user_accounts id on insert, and deleting that account deletes
 * its rows.
 */
@Entity(
    tableName = "used_gift_codes",
    foreignKeys = [
        ForeignKey(
            entity = UserAccount::class,
            parentColumns = ["id"],
            childColumns = ["accountId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class UsedGiftCodeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val code: String,
    val accountId: String,
    val redeemedAt: Long,
    val resources: String
)
