/*
 * Declares gift-code bookkeeping: per-account use checks, recording use with granted resources,
 * and a Flow of used-code entities.
 */
package com.dorlanor.domain.repository

import com.dorlanor.data.local.entity.UsedGiftCodeEntity
import kotlinx.coroutines.flow.Flow

interface GiftCodeRepository {
    suspend fun isGiftCodeUsed(code: String, accountId: String): Boolean
    suspend fun markGiftCodeAsUsed(code: String, accountId: String, resources: Map<String, Int>): Result<Unit>
    /**
     * Takes only the code, not an account, unlike the other queries here.
     */
    suspend fun getGiftCodeGlobalUsageCount(code: String): Int
    fun observeUsedGiftCodes(accountId: String): Flow<List<UsedGiftCodeEntity>>
    suspend fun getUsedGiftCodeCount(accountId: String): Int
}
