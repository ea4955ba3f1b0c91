package com.dorlanor.domain.repository

import com.dorlanor.domain.model.social.CardFile
import kotlinx.coroutines.flow.Flow

/**
 * 卡片仓储
 *
 * 管理卡片的持久化存储
 */
interface CardRepository {

    /**
     * 观察指定账号的所有卡片
     */
    fun observeCards(accountId: String): Flow<List<CardFile>>

    /**
     * 保存卡片到指定账号
     */
    suspend fun saveCard(accountId: String, cardFile: CardFile): Result<Unit>

    /**
     * 检查卡片是否已导入
     */
    suspend fun isCardImported(accountId: String, cardId: String): Boolean
}
