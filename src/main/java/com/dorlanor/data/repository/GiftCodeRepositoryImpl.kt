/*
 * Records and queries which gift codes an account has redeemed, using a local DAO for storage.
 * Redeeming writes one entity per code and account, with a timestamp and the resources as text;
 * the check and count methods read those rows back. Every suspend method catches exceptions, logs
 * them through Timber and returns a fallback value instead of throwing.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.UsedGiftCodeDao
import com.dorlanor.data.local.entity.UsedGiftCodeEntity
import com.dorlanor.domain.repository.GiftCodeRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * 礼包码仓储实现
 *
 * 负责礼包码使用状态的本地存储管理
 */
@Singleton
class GiftCodeRepositoryImpl @Inject constructor(
    private val usedGiftCodeDao: UsedGiftCodeDao
) : GiftCodeRepository {

    /**
     * A stored record for this exact code and account pair means the code is used; if the lookup
     * throws, the error is logged and the method answers false.
     */
    override suspend fun isGiftCodeUsed(code: String, accountId: String): Boolean {
        return try {
            val record = usedGiftCodeDao.getByCodeAndAccountId(code, accountId)
            record != null
        } catch (e: Exception) {
            Timber.e(e, "检查礼包码使用状态失败: code=$code, accountId=$accountId")
            false
        }
    }

    override suspend fun markGiftCodeAsUsed(
        code: String,
        accountId: String,
        resources: Map<String, Int>
    ): Result<Unit> {
        return try {
            Timber.d("标记礼包码为已使用: code=$code, accountId=$accountId")

            // The resources map is stored as its toString text, so mapOf("gold" to 100) is saved
            // as {gold=100} and is not parsed back here.
            val usedRecord = UsedGiftCodeEntity(
                code = code,
                accountId = accountId,
                redeemedAt = System.currentTimeMillis(),
                resources = resources.toString()
            )

            usedGiftCodeDao.insert(usedRecord)

            Timber.d("礼包码标记成功: code=$code")
            // Errors come back inside a Result rather than being thrown, so callers must check for
            // failure.
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "标记礼包码为已使用失败: code=$code")
            Result.failure(e)
        }
    }

    override fun observeUsedGiftCodes(accountId: String): Flow<List<UsedGiftCodeEntity>> {
        // The Flow is returned straight from the DAO with no try, so errors raised during
        // collection reach the collector.
        return usedGiftCodeDao.observeByAccountId(accountId)
    }

    override suspend fun getUsedGiftCodeCount(accountId: String): Int {
        return try {
            // The count is not computed yet; 0 is returned as a placeholder
            usedGiftCodeDao.observeByAccountId(accountId)
            Timber.w("getUsedGiftCodeCount 需要优化: accountId=$accountId")
            0
        } catch (e: Exception) {
            Timber.e(e, "获取礼包码使用数量失败: accountId=$accountId")
            0
        }
    }

    override suspend fun getGiftCodeGlobalUsageCount(code: String): Int {
        return try {
            // Counts rows for this code across all accounts; a failed query yields 0.
            usedGiftCodeDao.countByCode(code)
        } catch (e: Exception) {
            Timber.e(e, "获取礼包码全局使用次数失败: code=$code")
            0
        }
    }
}
