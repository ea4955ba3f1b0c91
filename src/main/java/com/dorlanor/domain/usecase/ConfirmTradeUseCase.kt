/*
 * Confirms a received trade request for the logged-in account and returns a TradeConfirm, or a
 * failure Result. invoke first needs a current session, then runs the request's own isValid check,
 * then the serializer's integrity check, then checks that the account holds each requested amount.
 * It stops at the first failure, and only when every check passes does it build a confirmation
 * with a checksum. exportToFile is a separate later step that hands a confirmation to the
 * serializer and returns the bytes. Exceptions thrown in either method are logged and returned as
 * Result.failure.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.social.TradeConfirm
import com.dorlanor.domain.model.social.TradeRequest
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.util.serialization.TradeFileSerializer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * 确认交易提议用例
 */
class ConfirmTradeUseCase @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val resourceRepository: ResourceRepository,
    private val tradeFileSerializer: TradeFileSerializer
) {

    /**
     * 确认交易提议
     *
     * @param tradeRequest 交易请求
     * @return 交易确认结果
     */
    suspend operator fun invoke(tradeRequest: TradeRequest): Result<TradeConfirm> {
        // Session, repository and serializer calls run on the IO dispatcher; return@withContext
        // leaves the block with that failure as the method's result.
        return withContext(Dispatchers.IO) {
            try {
                val currentSession = sessionRepository.getCurrentSession()
                if (currentSession == null) {
                    Timber.w("无法确认交易：没有活跃会话")
                    return@withContext Result.failure(IllegalStateException("用户未登录"))
                }
                val accountId = currentSession.userAccount.id

                Timber.d("开始确认交易: tradeId=${tradeRequest.tradeId}, accountId=$accountId")

                // 1. 验证交易请求格式
                if (!tradeRequest.isValid()) {
                    Timber.w("交易请求格式无效: tradeId=${tradeRequest.tradeId}")
                    return@withContext Result.failure(IllegalArgumentException("交易请求格式无效"))
                }

                // 2. 验证交易请求校验和
                if (!tradeFileSerializer.verifyIntegrity(tradeRequest)) {
                    Timber.w("交易请求校验和验证失败: tradeId=${tradeRequest.tradeId}")
                    return@withContext Result.failure(IllegalArgumentException("交易请求已被篡改"))
                }

                // 3. 检查请求的资源是否可用
                validateRequestResources(tradeRequest.request, accountId)?.let {
                    // validateRequestResources returns the first problem as an Exception, or null,
                    // so any non-null value ends the confirmation here.
                    return@withContext Result.failure(it)
                }

                // Makes the confirmer id exactly 16 characters: longer ids are cut and shorter
                // ones are padded on the right with '0', so "abc123" becomes "abc1230000000000".
                val targetId = accountId.take(16).let { if (it.length < 16) it.padEnd(16, '0') else it }

                // 4. 创建交易确认（包含校验和）
                val tradeConfirm = tradeFileSerializer.createTradeConfirmWithChecksum(
                    tradeId = tradeRequest.tradeId,
                    initiatorId = tradeRequest.initiatorId,
                    confirmorId = targetId,
                    offer = tradeRequest.offer,
                    request = tradeRequest.request
                )

                Timber.d("交易确认创建成功: tradeId=${tradeRequest.tradeId}")

                Result.success(tradeConfirm)
            } catch (e: Exception) {
                // Any exception from the session, integrity, resource or confirmation calls
                // becomes a failure Result instead of propagating.
                Timber.e(e, "确认交易失败")
                Result.failure(e)
            }
        }
    }

    /**
     * 验证交易请求中的资源是否可用
     */
    private suspend fun validateRequestResources(
        request: Map<String, Int>,
        accountId: String
    ): Exception? {
        // Each entry in request is checked against this account's stock; entries with zero or
        // negative amounts are skipped before their key is even looked up.
        request.forEach { (resourceKey, amount) ->
            if (amount <= 0) return@forEach

            // Keys are short codes mapped to ResourceType; because forEach is inline, an unknown
            // key returns its error from the whole function, not just from this entry.
            val resourceType = when (resourceKey) {
                "f" -> ResourceType.FOOD
                "m" -> ResourceType.MEDICAL
                "e" -> ResourceType.EDUCATION
                "fa" -> ResourceType.FAITH
                "mi" -> ResourceType.MILITARY
                "l" -> ResourceType.LABOR
                else -> return Exception("未知的资源类型: $resourceKey")
            }

            val resource = resourceRepository.getResource(accountId, resourceType)
            if (resource == null) {
                return Exception("无法获取资源: $resourceType")
            }

            // For example, a request of {"f": 50} against 30 food returns "食物 不足：需要 50，当前 30".
            if (resource.currentAmount < amount) {
                val name = when (resourceType) {
                    ResourceType.FOOD -> "食物"
                    ResourceType.MEDICAL -> "医疗"
                    ResourceType.EDUCATION -> "教育"
                    ResourceType.FAITH -> "信仰"
                    ResourceType.MILITARY -> "军事物资"
                    ResourceType.LABOR -> "劳动力"
                }
                return Exception("$name 不足：需要 $amount，当前 ${resource.currentAmount}")
            }
        }

        // Reached only when every positive entry has a known key, a resource record and enough
        // stock.
        return null
    }

    /**
     * 导出交易确认为文件
     */
    suspend fun exportToFile(tradeConfirm: TradeConfirm): Result<ByteArray> {
        // Unlike invoke, this runs on the caller's dispatcher and checks no session or resources.
        return try {
            Timber.d("开始导出交易确认: tradeId=${tradeConfirm.tradeId}")

            val fileData = tradeFileSerializer.serializeAndCompress(tradeConfirm)

            Timber.d("交易确认导出成功: size=${fileData.size} bytes")

            Result.success(fileData)
        } catch (e: Exception) {
            Timber.e(e, "导出交易确认失败: tradeId=${tradeConfirm.tradeId}")
            Result.failure(e)
        }
    }
}
