package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * id defaults to a new random UUID for each constructed instance. copy() keeps the existing id.
 */
@Entity(tableName = "user_accounts")
data class UserAccount(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val usernameEncrypted: String,
    val passwordHash: String,
    val accountStatus: AccountStatus = AccountStatus.ACTIVE,
    val createdAt: Long,
    val lastLoginAt: Long? = null,
    val failedLoginAttempts: Int = 0,
    val lockUntil: Long? = null // Timestamp until which the account is locked
)
