/*
 * Room access to gem balances, one row per account_id. Rows are written by replace-insert, by
 * update, or by insertOrUpdate, which picks between the two. Balances change through UPDATE
 * statements, which always set updated_at and, for adding or deducting, also move the running
 * total_earned or total_spent.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.GemAccountEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GemAccountDao {

    /**
     * Null when the account has no gem row.
     */
    @Query("SELECT * FROM gem_accounts WHERE account_id = :accountId")
    suspend fun getAccount(accountId: String): GemAccountEntity?

    @Query("SELECT * FROM gem_accounts WHERE account_id = :accountId")
    fun observeAccount(accountId: String): Flow<GemAccountEntity?>

    /**
     * No ORDER BY, so the list order is not fixed.
     */
    @Query("SELECT * FROM gem_accounts")
    fun observeAllAccounts(): Flow<List<GemAccountEntity>>

    @Query("SELECT * FROM gem_accounts")
    suspend fun getAllAccounts(): List<GemAccountEntity>

    /**
     * REPLACE deletes a row with a conflicting key and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(account: GemAccountEntity)

    /**
     * Reads the account first, then updates an existing row by primary key or inserts a new one.
     * The read and the write are separate statements.
     */
    suspend fun insertOrUpdate(account: GemAccountEntity) {
        if (getAccount(account.accountId) != null) {
            update(account)
        } else {
            insert(account)
        }
    }

    /**
     * Rewrites the row that matches the entity's primary key; if none matches, nothing changes.
     */
    @Update
    suspend fun update(account: GemAccountEntity)

    @Query("DELETE FROM gem_accounts WHERE account_id = :accountId")
    suspend fun delete(accountId: String)

    @Query("DELETE FROM gem_accounts")
    suspend fun deleteAll()

    /**
     * Sets the balance outright, leaving total_earned and total_spent as they were.
     */
    @Query("UPDATE gem_accounts SET balance = :newBalance, updated_at = :updatedAt WHERE account_id = :accountId")
    suspend fun updateBalance(accountId: String, newBalance: Long, updatedAt: Long = System.currentTimeMillis())

    /**
     * Adds to the balance and to total_earned together. A balance of 50 and an amount of 20 give
     * 70, and total_earned rises by 20.
     */
    @Query("UPDATE gem_accounts SET balance = balance + :amount, total_earned = total_earned + :amount, updated_at = :updatedAt WHERE account_id = :accountId")
    suspend fun addBalance(accountId: String, amount: Long, updatedAt: Long = System.currentTimeMillis())

    /**
     * The balance >= amount condition leaves the row unchanged when funds are short. For example,
     * a balance of 30 and an amount of 50 change nothing, and the function returns nothing that
     * reports this.
     */
    @Query("UPDATE gem_accounts SET balance = balance - :amount, total_spent = total_spent + :amount, updated_at = :updatedAt WHERE account_id = :accountId AND balance >= :amount")
    suspend fun deductBalance(accountId: String, amount: Long, updatedAt: Long = System.currentTimeMillis())

    /**
     * Counts gem rows across all accounts.
     */
    @Query("SELECT COUNT(*) FROM gem_accounts")
    suspend fun getAccountCount(): Int

    /**
     * Gives true when the balance equals the required amount, for example 100 against 100.
     */
    @Query("SELECT balance >= :requiredAmount FROM gem_accounts WHERE account_id = :accountId")
    suspend fun hasEnoughBalance(accountId: String, requiredAmount: Long): Boolean
}
