package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.TradeDao
import com.dorlanor.data.local.entity.TradeRecordEntity
import com.dorlanor.domain.model.social.TradeRequest
import com.dorlanor.domain.repository.TradeRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * 交易仓储实现
 *
 * 在 trade_records 中记录已处理的交易，用于防止同一交易被同一账号重复处理
 */
@Singleton
class TradeRepositoryImpl @Inject constructor(
    private val tradeDao: TradeDao
) : TradeRepository {

    /**
     * A failed lookup is logged and reported as false, so storage errors make the trade look
     * unprocessed.
     */
    override suspend fun isTradeProcessed(tradeId: String, accountId: String): Boolean {
        return try {
            tradeDao.isTradeProcessed(tradeId, accountId)
        } catch (e: Exception) {
            Timber.e(e, "检查交易处理状态失败: tradeId=$tradeId, accountId=$accountId")
            false
        }
    }

    /**
     * The caller passes no offer or request, so both are stored as an empty JSON object.
     */
    override suspend fun markTradeAsProcessed(
        tradeId: String,
        accountId: String,
        role: String
    ): Result<Unit> {
        return try {
            Timber.d("标记交易为已处理: tradeId=$tradeId, accountId=$accountId, role=$role")
            tradeDao.insert(
                TradeRecordEntity(
                    id = UUID.randomUUID().toString(),
                    tradeId = tradeId,
                    accountId = accountId,
                    role = role,
                    offer = "{}",
                    request = "{}",
                    processedAt = System.currentTimeMillis()
                )
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "标记交易为已处理失败: tradeId=$tradeId")
            Result.failure(e)
        }
    }

    /**
     * Newest processed first, at most [limit] records. The initiator is not stored, so each
     * request names the account that processed it; the checksum is not stored and comes back
     * empty.
     */
    override suspend fun getTradeHistory(
        accountId: String,
        limit: Int
    ): Result<List<TradeRequest>> {
        return try {
            Result.success(tradeDao.getTradeHistory(accountId, limit).map { it.toTradeRequest() })
        } catch (e: Exception) {
            Timber.e(e, "获取交易历史失败: accountId=$accountId")
            Result.failure(e)
        }
    }

    private fun TradeRecordEntity.toTradeRequest(): TradeRequest {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return TradeRequest(
            version = TradeRequest.VERSION,
            type = TradeRequest.TYPE,
            tradeId = tradeId,
            initiatorId = accountId,
            createdAt = format.format(Date(processedAt)),
            offer = Json.decodeFromString<Map<String, Int>>(offer),
            request = Json.decodeFromString<Map<String, Int>>(request),
            checksum = ""
        )
    }
}
