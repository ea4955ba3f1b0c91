package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * No foreign keys, so rows outlive deleted accounts. Both account columns are indexed for lookups
 * from either inviter or invitee.
 */
@Entity(
    tableName = "used_invite_codes",
    indices = [
        Index(value = ["inviterAccountId"]),
        Index(value = ["inviteeAccountId"])
    ]
)
data class UsedInviteCodeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val inviteCode: String,
    val inviterAccountId: String,
    val inviteeAccountId: String,
    val createdAt: Long, // Timestamp when the invite code was generated
    val usedAt: Long // Timestamp when the invite code was used
)
