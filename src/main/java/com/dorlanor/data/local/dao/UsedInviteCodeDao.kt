/*
 * Tracks invite codes that have been used. Records are looked up by the code itself or listed per
 * inviterAccountId, newest usedAt first.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.UsedInviteCodeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UsedInviteCodeDao {
    @Query("SELECT * FROM used_invite_codes WHERE inviteCode = :inviteCode")
    suspend fun getByInviteCode(inviteCode: String): UsedInviteCodeEntity?

    @Query("SELECT COUNT(*) FROM used_invite_codes WHERE inviteCode = :inviteCode")
    suspend fun countByInviteCode(inviteCode: String): Int

    @Query("SELECT * FROM used_invite_codes WHERE inviterAccountId = :accountId ORDER BY usedAt DESC")
    fun observeByInviterAccountId(accountId: Long): Flow<List<UsedInviteCodeEntity>>

    @Query("SELECT * FROM used_invite_codes WHERE inviterAccountId = :accountId ORDER BY usedAt DESC")
    suspend fun getCodesByInviter(accountId: String): List<UsedInviteCodeEntity>

    @Query("SELECT COUNT(*) FROM used_invite_codes WHERE inviterAccountId = :inviterAccountId")
    suspend fun countByInviterAccountId(inviterAccountId: Long): Int

    /**
     * EXISTS yields true or false directly, for when only presence matters rather than the count.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM used_invite_codes WHERE inviteCode = :code)")
    suspend fun isCodeUsed(code: String): Boolean

    /**
     * REPLACE overwrites an existing row that conflicts on a key, instead of failing or skipping
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(inviteCode: UsedInviteCodeEntity): Long
}
