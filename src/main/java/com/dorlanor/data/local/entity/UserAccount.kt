/*
 * Room entity for a user account, keyed by a random UUID string, holding an encrypted username, a
 * password hash, a status, and login and lock bookkeeping.
 */
package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The id default is created when the object is built, so copy() keeps it; the gift tables
 * reference this id and are cascade-deleted with the account.
 */
@Entity(tableName = "user_accounts")
data class UserAccount(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "username_encrypted") val usernameEncrypted: String,
    @ColumnInfo(name = "password_hash") val passwordHash: String,
    @ColumnInfo(name = "account_status") val accountStatus: AccountStatus = AccountStatus.ACTIVE,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "last_login_at") val lastLoginAt: Long? = null,
    @ColumnInfo(name = "failed_login_attempts") val failedLoginAttempts: Int = 0,
    @ColumnInfo(name = "lock_until") val lockUntil: Long? = null // Timestamp until which the account is locked
)
