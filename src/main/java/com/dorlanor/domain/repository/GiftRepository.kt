package com.dorlanor.domain.repository

import com.dorlanor.data.local.entity.UsedGiftEntity
import kotlinx.coroutines.flow.Flow

/**
 * 福利码仓库接口
 */
interface GiftRepository {
    /**
     * 检查福利码是否已使用（每用户独立计数）
     */
    suspend fun isGiftUsed(giftId: String, accountId: String): Boolean

    /**
     * 记录福利码使用
     */
    suspend fun markGiftAsUsed(
        giftId: String,
        accountId: String,
        resources: Map<String, Int>
    ): Result<Unit>

    /**
     * 观察已使用的福利码
     */
    fun observeUsedGifts(accountId: String): Flow<List<UsedGiftEntity>>

    /**
     * 获取使用的福利码数量
     */
    suspend fun getUsedGiftCount(accountId: String): Int
}
