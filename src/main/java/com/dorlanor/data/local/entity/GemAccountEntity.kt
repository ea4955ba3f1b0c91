package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room entity for storing gem account balance.
 *
 * @param accountId The account this balance belongs to (primary key)
 * @param balance Current gem balance (total_earned - total_spent, must be >= 0)
 * @param totalEarned Lifetime gems earned
 * @param totalSpent Lifetime gems spent
 * @param createdAt When this account was created
 * @param updatedAt Last balance update timestamp
 */
@Entity(
    tableName = "gem_accounts",
    indices = [Index(value = ["account_id"])]
)
data class GemAccountEntity(
    @PrimaryKey
    @ColumnInfo(name = "account_id") val accountId: String,
    val balance: Long,
    @ColumnInfo(name = "total_earned") val totalEarned: Long,
    @ColumnInfo(name = "total_spent") val totalSpent: Long,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long
) {
    companion object {
        /**
         * Create a new gem account with zero balance.
         */
        fun create(accountId: String): GemAccountEntity {
            // One clock read serves both timestamps, so updatedAt >= createdAt holds from the
            // start.
            val now = System.currentTimeMillis()
            return GemAccountEntity(
                accountId = accountId,
                balance = 0L,
                totalEarned = 0L,
                totalSpent = 0L,
                createdAt = now,
                updatedAt = now
            )
        }
    }
    
    /**
     * Check if account has sufficient balance for a cost.
     */
    fun hasEnough(amount: Long): Boolean = balance >= amount
    
    /**
     * Verify account integrity.
     * Balance should always equal totalEarned - totalSpent.
     */
    fun isValid(): Boolean {
        // Any negative counter fails the check, even if the arithmetic still balances.
        if (balance < 0) return false
        if (totalEarned < 0) return false
        if (totalSpent < 0) return false
        // For example, 500 earned and 120 spent require a balance of exactly 380.
        if (totalEarned - totalSpent != balance) return false
        if (updatedAt < createdAt) return false
        return true
    }
}
