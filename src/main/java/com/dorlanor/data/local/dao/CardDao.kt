/*
 * Room access to cards imported into an account, keyed by the pair of account_id and
 * card_account_id. The Flow read lists them newest import first. An EXISTS check reports whether
 * one card is already there.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.CardEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CardDao {

    /**
     * REPLACE deletes a conflicting row and inserts this one, so importing again overwrites it;
     * the return value is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(card: CardEntity): Long

    @Query("SELECT * FROM imported_cards WHERE account_id = :accountId ORDER BY imported_at DESC")
    fun observeCards(accountId: String): Flow<List<CardEntity>>

    /**
     * Removes only the row with this account and card pair.
     */
    @Query("DELETE FROM imported_cards WHERE account_id = :accountId AND card_account_id = :cardAccountId")
    suspend fun delete(accountId: String, cardAccountId: String)

    /**
     * Clears every imported card of the account.
     */
    @Query("DELETE FROM imported_cards WHERE account_id = :accountId")
    suspend fun deleteAll(accountId: String)

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM imported_cards WHERE account_id = :accountId AND card_account_id = :cardAccountId)")
    suspend fun isCardImported(accountId: String, cardAccountId: String): Boolean
}
