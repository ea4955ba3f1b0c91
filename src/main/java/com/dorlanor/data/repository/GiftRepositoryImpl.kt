/*
 * Keeps a per-account record of imported gifts on top of UsedGiftDao. Both lookups log storage
 * errors and return a default value, markGiftAsUsed hands its error back as a Result, and
 * observeUsedGifts returns the DAO's Flow unchanged.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.UsedGiftDao
import com.dorlanor.data.local.entity.UsedGiftEntity
import com.dorlanor.domain.repository.GiftRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * 福利码仓储实现
 *
 * 负责福利（礼包文件）导入记录的本地存储管理，每个账号对同一福利只记录一次
 */
@Singleton
class GiftRepositoryImpl @Inject constructor(
    private val usedGiftDao: UsedGiftDao
) : GiftRepository {

    /**
     * A failed lookup is logged and reported as false, so storage errors make the gift look
     * unused.
     */
    override suspend fun isGiftUsed(giftId: String, accountId: String): Boolean {
        return try {
            // A gift counts as used only when a row exists for this exact giftId and accountId
            // pair, so the same gift under another account does not count.
            usedGiftDao.getByGiftIdAndAccountId(giftId, accountId) != null
        } catch (e: Exception) {
            Timber.e(e, "检查福利使用状态失败: giftId=$giftId, accountId=$accountId")
            false
        }
    }

    override suspend fun markGiftAsUsed(
        giftId: String,
        accountId: String,
        resources: Map<String, Int>
    ): Result<Unit> {
        return try {
            Timber.d("标记福利为已使用: giftId=$giftId, accountId=$accountId")

            // The resources map is stored as its toString() text, so mapOf("wood" to 5) is saved
            // as {wood=5}; importedAt is wall-clock time in milliseconds.
            val usedRecord = UsedGiftEntity(
                giftId = giftId,
                accountId = accountId,
                importedAt = System.currentTimeMillis(),
                resources = resources.toString()
            )

            // Any exception from the insert is returned as Result.failure instead of being thrown.
            usedGiftDao.insert(usedRecord)

            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "标记福利为已使用失败: giftId=$giftId")
            Result.failure(e)
        }
    }

    override fun observeUsedGifts(accountId: String): Flow<List<UsedGiftEntity>> {
        // There is no try/catch here, so errors from the DAO's Flow reach the collector instead of
        // being logged.
        return usedGiftDao.observeByAccountId(accountId)
    }

    /**
     * A storage error yields 0.
     */
    override suspend fun getUsedGiftCount(accountId: String): Int {
        return try {
            usedGiftDao.countByAccountId(accountId)
        } catch (e: Exception) {
            Timber.e(e, "获取福利使用数量失败: accountId=$accountId")
            0
        }
    }
}
