/*
 * Completes a trade on the current account from a compressed trade-confirmation file, and reports
 * every outcome as a TradeResult instead of throwing. The bytes are decoded, then checked for
 * format and checksum. After that, a mutex shared by all instances guards the replay check, the
 * role decision, the capacity check, the processed mark and the resource updates. The account's
 * role picks which map of the confirmation it receives: the request for the initiator, the offer
 * for the confirmor. validateResourceLimits runs before the trade is marked, and
 * addResourcesToAccount runs after it.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.social.TradeConfirm
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.domain.repository.TradeRepository
import com.dorlanor.util.serialization.TradeFileSerializer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 完成交易用例
 * 
 * 功能：
 * 1. 解析并验证交易确认
 * 2. 判断用户角色（发起者/确认者）
 * 3. 检查防重放标记
 * 4. 校验资源上限
 */
class CompleteTradeUseCase @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val resourceRepository: ResourceRepository,
    private val tradeRepository: TradeRepository,
    private val tradeFileSerializer: TradeFileSerializer
) {

    /**
     * 执行完成交易用例
     *
     * @param data 交易确认文件的二进制数据
     * @return TradeResult 交易结果
     */
    suspend operator fun invoke(data: ByteArray): TradeResult = withContext(Dispatchers.IO) {
        // Any exception thrown inside, whether by the deserializer or by a repository, is caught
        // below and becomes ParseError.
        try {
            // 获取当前登录用户
            val currentSession = sessionRepository.getCurrentSession()
            // Without a session nothing is parsed, so a bad file still yields NotLoggedIn here.
            if (currentSession == null) {
                Timber.w("无法完成交易：没有活跃会话")
                return@withContext TradeResult.NotLoggedIn
            }

            val accountId = currentSession.userAccount.id

            Timber.d("开始完成交易: accountId=$accountId, dataSize=${data.size}")

            // 解析交易确认
            val tradeConfirm = tradeFileSerializer.decompressAndDeserializeTradeConfirm(data)

            // 验证交易确认
            if (!tradeConfirm.isValid()) {
                Timber.w("交易确认格式无效: tradeId=${tradeConfirm.tradeId}")
                return@withContext TradeResult.FormatInvalid
            }

            // 验证校验和
            if (!tradeFileSerializer.verifyIntegrity(tradeConfirm)) {
                // The checksum is checked only on a confirmation that already passed isValid.
                Timber.w("交易确认校验和验证失败: tradeId=${tradeConfirm.tradeId}")
                return@withContext TradeResult.ChecksumMismatch
            }

            // The lock makes the processed check and the later mark one step across concurrent
            // calls, so the same trade cannot pass isTradeProcessed twice before it is marked.
            // withLock releases the lock on every early return below.
            processingLock.withLock {
            // 检查防重放标记
            if (tradeRepository.isTradeProcessed(tradeConfirm.tradeId, accountId)) {
                Timber.w("交易已处理: tradeId=${tradeConfirm.tradeId}, accountId=$accountId")
                return@withContext TradeResult.AlreadyProcessed
            }

            // 判断用户角色
            val userIdPrefix = accountId.take(16).let {
                // The account id is cut or zero-padded to exactly 16 characters before it is
                // compared. For example, "abc" becomes "abc0000000000000", and a 20-character id
                // keeps only its first 16.
                if (it.length < 16) it.padEnd(16, '0') else it
            }

            // The initiator branch is tested first, so if both participant ids equal the prefix,
            // the role is initiator.
            val role = when (userIdPrefix) {
                tradeConfirm.initiatorId -> "initiator"
                tradeConfirm.confirmorId -> "confirmor"
                else -> {
                    Timber.w("用户不是交易参与者: accountId=$accountId")
                    return@withContext TradeResult.NotParticipant
                }
            }

            // 根据角色获取要添加的资源
            val resources = when (role) {
                "initiator" -> tradeConfirm.request
                "confirmor" -> tradeConfirm.offer
                else -> return@withContext TradeResult.UnknownRole
            }

            // 校验资源上限
            val limitResult = validateResourceLimits(resources, accountId)
            // Capacity is checked before the mark is written, so a rejected trade stays unmarked
            // and can be submitted again later.
            if (limitResult != null) {
                return@withContext limitResult
            }

            // 标记交易为已处理
            tradeRepository.markTradeAsProcessed(
                tradeId = tradeConfirm.tradeId,
                accountId = accountId,
                role = role
            ).onFailure {
                // onFailure takes an inline lambda, so this return leaves withContext directly,
                // and no resource has changed yet.
                Timber.e("标记交易为已处理失败: tradeId=${tradeConfirm.tradeId}")
                return@withContext TradeResult.DatabaseError
            }

            // 更新资源数量
            val updateResult = addResourcesToAccount(resources, accountId)
            // After a failure here the trade stays marked processed, and amounts already written
            // for earlier codes in the map remain.
            if (updateResult != null) {
                return@withContext updateResult
            }

            Timber.d("交易完成成功: tradeId=${tradeConfirm.tradeId}, role=$role")
            // Success returns the map exactly as it was received, including any zero or negative
            // entries that were skipped.
            TradeResult.Success(tradeConfirm, role, resources)
            }

        } catch (e: Exception) {
            Timber.e(e, "完成交易失败")
            TradeResult.ParseError(e.message ?: "未知错误")
        }
    }

    /**
     * 校验资源是否超过存储上限
     */
    private suspend fun validateResourceLimits(
        resources: Map<String, Int>,
        accountId: String
    ): TradeResult? {
        // Entries that are not positive are ignored, so they need no known code and are never
        // checked against capacity.
        for ((code, amount) in resources) {
            if (amount <= 0) continue

            // Any unknown code with a positive amount rejects the whole trade.
            val type = when (code) {
                "f" -> ResourceType.FOOD
                "m" -> ResourceType.MEDICAL
                "mi" -> ResourceType.MILITARY
                "fa" -> ResourceType.FAITH
                "l" -> ResourceType.LABOR
                "e" -> ResourceType.EDUCATION
                else -> return TradeResult.FormatInvalid
            }

            // A missing resource row for the account is reported as a database error, not as a
            // format error.
            val currentResource = resourceRepository.getResource(accountId, type)
                ?: return TradeResult.DatabaseError

            val capacity = resourceRepository.getStorageCapacity(accountId, type)

            // Each type is checked against its own stored amount. For example, current 80 plus 30
            // against a capacity of 100 gives 110, which is rejected, while a sum exactly equal to
            // the capacity is allowed.
            if (currentResource.currentAmount + amount > capacity) {
                Timber.w("资源超过存储上限: $type, current=${currentResource.currentAmount}, add=$amount, cap=$capacity")
                return TradeResult.ExceedsStorageLimit
            }
        }

        // Null means every positive entry fits its capacity.
        return null
    }

    /**
     * 将资源添加到账户
     */
    private suspend fun addResourcesToAccount(
        resources: Map<String, Int>,
        accountId: String
    ): TradeResult? {
        // This uses the same code mapping as validation, but skips unknown codes instead of
        // failing, because validation has already rejected them before this runs.
        for ((code, amount) in resources) {
            if (amount <= 0) continue

            val type = when (code) {
                "f" -> ResourceType.FOOD
                "m" -> ResourceType.MEDICAL
                "mi" -> ResourceType.MILITARY
                "fa" -> ResourceType.FAITH
                "l" -> ResourceType.LABOR
                "e" -> ResourceType.EDUCATION
                else -> continue
            }

            val currentResource = resourceRepository.getResource(accountId, type)
                ?: return TradeResult.DatabaseError

            // The stored amount is read again here, and the new total is written back as an
            // absolute value.
            val newAmount = currentResource.currentAmount + amount

            val updateResult = resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = type,
                newAmount = newAmount,
                changeReason = "完成交易"
            )

            // Updates are applied one type at a time, and processing stops at the first failure.
            if (updateResult.isFailure) {
                Timber.e("更新资源失败: $type")
                return TradeResult.DatabaseError
            }
        }

        // Null tells the caller that every positive entry was written.
        return null
    }

    private companion object {
        /**
         * The mutex lives in the companion object, so one lock serializes trade completion for
         * every instance of this use case.
         */
        val processingLock = Mutex()
    }

    /**
     * 交易结果
     */
    sealed class TradeResult {
        /**
         * 成功
         */
        data class Success(
            val tradeConfirm: TradeConfirm,
            val role: String,
            val resources: Map<String, Int>
        ) : TradeResult()

        /**
         * 未登录
         */
        data object NotLoggedIn : TradeResult()

        /**
         * 格式无效
         */
        data object FormatInvalid : TradeResult()

        /**
         * 校验和不匹配
         */
        data object ChecksumMismatch : TradeResult()

        /**
         * 已处理（防重放）
         */
        data object AlreadyProcessed : TradeResult()

        /**
         * 不是交易参与者
         */
        data object NotParticipant : TradeResult()

        /**
         * 未知角色
         */
        data object UnknownRole : TradeResult()

        /**
         * 超过存储上限
         */
        data object ExceedsStorageLimit : TradeResult()

        /**
         * 数据库错误
         */
        data object DatabaseError : TradeResult()

        /**
         * 解析错误
         */
        data class ParseError(val message: String) : TradeResult()
    }
}
