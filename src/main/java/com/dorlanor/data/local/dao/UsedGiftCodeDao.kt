/*
 * Records redeemed gift codes per account. The DAO can check a code globally or for one account,
 * count how many times a code was redeemed, and observe one account's redemptions newest first.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.UsedGiftCodeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UsedGiftCodeDao {
    /**
     * Returns a single row even when several accounts redeemed the same code.
     */
    @Query("SELECT * FROM used_gift_codes WHERE code = :code")
    suspend fun getByCode(code: String): UsedGiftCodeEntity?

    @Query("SELECT * FROM used_gift_codes WHERE code = :code AND accountId = :accountId")
    suspend fun getByCodeAndAccountId(code: String, accountId: String): UsedGiftCodeEntity?

    @Query("SELECT COUNT(*) FROM used_gift_codes WHERE code = :code")
    suspend fun countByCode(code: String): Int

    /**
     * REPLACE deletes a conflicting row and writes this one; the returned value is the rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(code: UsedGiftCodeEntity): Long

    @Query("SELECT * FROM used_gift_codes WHERE accountId = :accountId ORDER BY redeemedAt DESC")
    fun observeByAccountId(accountId: String): Flow<List<UsedGiftCodeEntity>>
}
