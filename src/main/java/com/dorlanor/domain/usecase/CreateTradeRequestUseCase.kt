/*
 * Builds a trade request from offered and requested resource amounts for the signed-in account,
 * and turns a finished request into bytes for export. invoke runs on the IO dispatcher and fetches
 * the session. It then checks each positive offer amount against stored resources and rejects a
 * key that has a positive amount on both sides. Last, it passes a fresh random trade ID and a
 * 16-character initiator ID to the serializer. Both public methods return errors as a failed
 * Result rather than throwing.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.social.TradeRequest
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.util.serialization.TradeFileSerializer

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * 创建异步交易请求用例
 * 验证资源，生成交易请求，并提供导出功能
 */
class CreateTradeRequestUseCase @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val resourceRepository: ResourceRepository,
    private val tradeFileSerializer: TradeFileSerializer
) {
    /**
     * 执行创建交易请求
     *
     * @param offer 提供的资源 Map（资源类型 key -> 数量）
     * @param request 请求的资源 Map（资源类型 key -> 数量）
     * @return 交易请求结果
     */
    suspend operator fun invoke(
        offer: Map<String, Int>,
        request: Map<String, Int>
    ): Result<TradeRequest> = withContext(Dispatchers.IO) {
        // Exceptions from the repositories or the serializer are caught below and returned as
        // Result.failure.
        try {
            // 1. 获取当前会话
            val session = sessionRepository.getCurrentSession()
                ?: run {
                    Timber.w("无法创建交易请求：没有活跃会话")
                    // Without a session the call ends early, and no resource checks run.
                    return@withContext Result.failure(IllegalStateException("用户未登录"))
                }

            val accountId = session.userAccount.id

            Timber.d("开始创建交易请求: accountId=$accountId, offer=$offer, request=$request")

            // 2. 验证 offer 中的资源是否足够
            val offerValidationError = validateOfferResources(offer, accountId)
            // The validator returns the first problem as an exception value, or null when every
            // positive offer amount is covered.
            if (offerValidationError != null) {
                return@withContext Result.failure(offerValidationError)
            }

            // 3. 检查 offer 和 request 中是否有重复
            if (hasResourceConflict(offer, request)) {
                // Example: offer {"f" to 5} with request {"f" to 2} fails here, but request {"f"
                // to 0} passes because zero amounts are ignored.
                return@withContext Result.failure(
                    IllegalArgumentException("不能同时提供和需求相同类型的资源")
                )
            }

            // 4. 生成交易请求（使用完整的 UUID 作为 tradeId）
            val initiatorDeviceId = accountId.take(16).let {
                // The result is always 16 characters: "abc" becomes "abc0000000000000", and a
                // longer ID keeps its first 16 characters.
                if (it.length < 16) it.padEnd(16, '0') else it
            }

            val tradeId = UUID.randomUUID().toString()

            val tradeRequest = tradeFileSerializer.createTradeRequestWithChecksum(
                tradeId = tradeId,
                initiatorId = initiatorDeviceId,
                offer = offer,
                request = request
            )

            Timber.d("交易请求创建成功: tradeId=$tradeId")
            Result.success(tradeRequest)

        } catch (e: Exception) {
            Timber.e(e, "创建交易请求失败")
            Result.failure(e)
        }
    }

    /**
     * 验证 offer 中的资源是否足够
     */
    private suspend fun validateOfferResources(
        offer: Map<String, Int>,
        accountId: String
    ): Exception? {
        // Checking stops at the first failing entry, so only one error is reported even when
        // several resources fall short.
        for ((key, requiredAmount) in offer) {
            // Zero or negative amounts are skipped before the key is looked up, so such entries
            // pass even with an unknown key.
            if (requiredAmount <= 0) continue

            // 资源类型 key -> ResourceType
            val resourceType = when (key) {
                "f" -> ResourceType.FOOD
                "m" -> ResourceType.MEDICAL
                "e" -> ResourceType.EDUCATION
                "fa" -> ResourceType.FAITH
                "mi" -> ResourceType.MILITARY
                "l" -> ResourceType.LABOR
                else -> return Exception("未知的资源类型: $key")
            }

            // A null from the repository is an error, not an amount of zero.
            val resource = resourceRepository.getResource(accountId, resourceType)
                ?: return Exception("无法获取资源: $resourceType")

            // Example: offering 30 of "m" with currentAmount 20 returns the medical shortfall
            // message, while exactly 20 of 20 passes.
            if (resource.currentAmount < requiredAmount) {
                val resourceName = when (resourceType) {
                    ResourceType.FOOD -> "食物"
                    ResourceType.MEDICAL -> "医疗"
                    ResourceType.EDUCATION -> "教育"
                    ResourceType.FAITH -> "信仰"
                    ResourceType.MILITARY -> "军事物资"
                    ResourceType.LABOR -> "劳动力"
                }
                return Exception("$resourceName 不足：需要 $requiredAmount，当前 ${resource.currentAmount}")
            }
        }
        return null
    }

    /**
     * 检查是否存在资源冲突
     */
    private fun hasResourceConflict(
        offer: Map<String, Int>,
        request: Map<String, Int>
    ): Boolean {
        // Only keys with positive amounts count on either side.
        val offerTypes = offer.filter { it.value > 0 }.keys
        val requestTypes = request.filter { it.value > 0 }.keys
        return offerTypes.intersect(requestTypes).isNotEmpty()
    }

    /**
     * 导出交易请求到二进制文件
     *
     * @param tradeRequest 交易请求
     * @return 压缩后的二进制数据
     */
    suspend fun exportToFile(tradeRequest: TradeRequest): Result<ByteArray> {
        // Unlike invoke, this runs in the caller's context, and serializer failures become
        // Result.failure.
        return try {
            Timber.d("开始导出交易请求: tradeId=${tradeRequest.tradeId}")

            // 序列化并压缩
            val compressedData = tradeFileSerializer.serializeAndCompress(tradeRequest)

            Timber.d("交易请求导出成功: size=${compressedData.size} bytes")
            Result.success(compressedData)

        } catch (e: Exception) {
            Timber.e(e, "导出交易请求失败: tradeId=${tradeRequest.tradeId}")
            Result.failure(e)
        }
    }
}
