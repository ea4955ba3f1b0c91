/*
 * Redeems a gift code string for one account by decoding it, checking it step by step, and then
 * crediting the resources it carries. The checks run in a fixed order: parse, format, per-account
 * reuse, global usage count, expiry, then storage limits for every resource. Only after all checks
 * pass are balances written through the resource repository, and the use is recorded last. If a
 * write or the usage record fails, resources already credited are subtracted again. The whole flow
 * runs under one shared lock on the IO dispatcher, and the caller gets the outcome as a
 * RedeemResult.
 */
package com.dorlanor.domain.usecase.social

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.social.GiftCode
import com.dorlanor.domain.repository.GiftCodeRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.util.serialization.GiftCodeSerializer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 兑换礼包码用例
 *
 * 验证流程:
 * 1. 礼包码格式校验
 * 2. 账号去重验证
 * 3. 有效期检查
 * 4. 资源入账
 */
class RedeemGiftCodeUseCase @Inject constructor(
    private val giftCodeRepository: GiftCodeRepository,
    private val resourceRepository: ResourceRepository
) {
    companion object {
        /**
         * Held in the companion object, so every instance shares one lock and redemptions in this
         * process run one at a time. This keeps one redemption's used check, usage count, capacity
         * check and writes from interleaving with another's.
         */
        private val redeemMutex = Mutex()
    }

    /**
     * 兑换结果
     */
    sealed class RedeemResult {
        /**
         * Carries the resource map exactly as decoded from the code, keyed by the short type codes
         * that resourceTypeOf understands.
         */
        data class Success(val resources: Map<String, Int>) : RedeemResult()
        data object Invalid : RedeemResult()
        data object AlreadyUsed : RedeemResult()
        data object SignatureVerificationFailed : RedeemResult()
        data object ExceedsStorageLimit : RedeemResult()
        data object DatabaseError : RedeemResult()
    }

    /**
     * 执行礼包码兑换
     *
     * @param code 礼包码字符串
     * @param accountId 账号ID
     * @return 兑换结果
     */
    suspend operator fun invoke(
        code: String,
        accountId: String
    ): RedeemResult = redeemMutex.withLock { withContext(Dispatchers.IO) {
        // Any exception that a step does not handle itself, including ones thrown by repository
        // calls, reaches the outer catch and is reported as Invalid.
        try {
            Timber.d("开始兑换礼包码: accountId=$accountId, code=$code")

            // 1. 解析礼包码
            val giftCode = try {
                GiftCodeSerializer.fromGiftCodeString(code)
            } catch (e: Exception) {
                Timber.w("礼包码解析失败: $code")
                // A string that cannot be decoded is reported as Invalid rather than letting the
                // parse exception propagate.
                return@withContext RedeemResult.Invalid
            }

            // 2. 格式校验
            if (!giftCode.isValidFormat()) {
                Timber.w("礼包码格式无效: $code")
                return@withContext RedeemResult.Invalid
            }

            // 3. 账号去重验证
            if (giftCodeRepository.isGiftCodeUsed(giftCode.code, accountId)) {
                Timber.w("礼包码已使用: $code")
                return@withContext RedeemResult.AlreadyUsed
            }

            // 4. 检查全局使用次数
            val currentUsageCount = giftCodeRepository.getGiftCodeGlobalUsageCount(giftCode.code)
            // The count is read fresh from the repository on each call. Because of the lock, two
            // redemptions in this process cannot both act on the same count.
            if (!giftCode.hasRemainingUses(currentUsageCount)) {
                Timber.w("礼包码使用次数已达上限: $code")
                return@withContext RedeemResult.Invalid
            }

            // 5. 有效期检查
            if (giftCode.isExpired()) {
                Timber.w("礼包码已过期: $code")
                return@withContext RedeemResult.Invalid
            }

            // 6. 前置检查: 资源存储上限
            val limitResult = validateResourceLimits(giftCode.resources, accountId)
            if (limitResult != null) {
                return@withContext limitResult
            }

            // 7. 执行资源入账
            val addResult = addResourcesToAccount(giftCode.resources, accountId)
            // A non-null result means the crediting step failed and has already rolled back its
            // own partial writes.
            if (addResult != null) {
                return@withContext addResult
            }

            // 8. 记录使用
            val recordResult = giftCodeRepository.markGiftCodeAsUsed(
                code = giftCode.code,
                accountId = accountId,
                resources = giftCode.resources
            )

            // Step 7 has already credited every positive entry, so the full decoded map is
            // subtracted again before DatabaseError is returned.
            if (recordResult.isFailure) {
                Timber.e("记录礼包码使用失败: code=${giftCode.code}")
                revertResources(giftCode.resources, accountId)
                return@withContext RedeemResult.DatabaseError
            }

            Timber.d("礼包码兑换成功: code=${giftCode.code}, resources=${giftCode.resources}")
            RedeemResult.Success(giftCode.resources)

        } catch (e: Exception) {
            Timber.e(e, "礼包码兑换失败: code=$code")
            RedeemResult.Invalid
        }
    } }

    /**
     * 校验签名: 仅检查签名长度是否为64个字符
     */
    private fun verifySignature(giftCode: GiftCode): Boolean {
        return giftCode.signature.length == 64
    }

    /**
     * 验证资源存储上限
     */
    private suspend fun validateResourceLimits(
        resources: Map<String, Int>,
        accountId: String
    ): RedeemResult? {
        // Entries with zero or negative amounts are ignored. Example: current 80, amount 30,
        // capacity 100 gives 110 > 100, so the result is ExceedsStorageLimit. An amount of 20
        // gives exactly 100 and passes.
        resources.forEach { (typeCode, amount) ->
            if (amount <= 0) return@forEach

            val resourceType = resourceTypeOf(typeCode) ?: run {
                Timber.w("未知的资源类型: $typeCode")
                // A single unknown type code makes the whole gift code Invalid, not just that
                // entry.
                return RedeemResult.Invalid
            }

            // 获取当前资源
            val currentResource = resourceRepository.getResource(accountId, resourceType)
            if (currentResource == null) {
                Timber.w("无法获取资源: $resourceType")
                return RedeemResult.DatabaseError
            }

            // 获取存储上限
            val capacity = resourceRepository.getStorageCapacity(accountId, resourceType)

            // 检查是否超过上限
            if (currentResource.currentAmount + amount > capacity) {
                Timber.w("资源超过存储上限: $resourceType, current=${currentResource.currentAmount}, " +
                        "add=$amount, cap=$capacity")
                return RedeemResult.ExceedsStorageLimit
            }
        }
        return null
    }

    /**
     * 添加资源到账号
     */
    private suspend fun addResourcesToAccount(
        resources: Map<String, Int>,
        accountId: String
    ): RedeemResult? {
        // Records only the entries whose update succeeded, so a rollback after a later failure
        // subtracts exactly what was added.
        val applied = mutableMapOf<String, Int>()
        resources.forEach { (typeCode, amount) ->
            if (amount <= 0) return@forEach

            // Unknown codes cannot reach this point after validateResourceLimits has passed, so
            // skipping them here loses nothing.
            val resourceType = resourceTypeOf(typeCode) ?: return@forEach

            // 获取当前资源
            val currentResource = resourceRepository.getResource(accountId, resourceType)
            if (currentResource == null) {
                Timber.w("无法获取资源: $resourceType")
                revertResources(applied, accountId)
                return RedeemResult.DatabaseError
            }

            // 更新资源
            val newAmount = currentResource.currentAmount + amount
            val updateResult = resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = resourceType,
                newAmount = newAmount,
                changeReason = "礼包码兑换"
            )

            if (updateResult.isFailure) {
                Timber.e("更新资源失败: $resourceType")
                revertResources(applied, accountId)
                return RedeemResult.DatabaseError
            }
            // Only written after a successful update; the entry that failed is not in applied and
            // is not reverted.
            applied[typeCode] = amount
        }
        return null
    }

    /**
     * 回退已入账的资源
     */
    private suspend fun revertResources(
        resources: Map<String, Int>,
        accountId: String
    ) {
        // Each amount is subtracted from a freshly read balance. Non-positive amounts, unknown
        // codes and resources that cannot be read are skipped.
        resources.forEach { (typeCode, amount) ->
            if (amount <= 0) return@forEach
            val resourceType = resourceTypeOf(typeCode) ?: return@forEach
            val currentResource = resourceRepository.getResource(accountId, resourceType) ?: return@forEach
            resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = resourceType,
                newAmount = currentResource.currentAmount - amount,
                changeReason = "礼包码兑换回退"
            )
        }
    }

    /**
     * 将资源缩写映射为资源类型，未知缩写返回 null
     */
    private fun resourceTypeOf(typeCode: String): ResourceType? = when (typeCode) {
        "f" -> ResourceType.FOOD
        "m" -> ResourceType.MEDICAL
        "e" -> ResourceType.EDUCATION
        "l" -> ResourceType.LABOR
        "fa" -> ResourceType.FAITH
        "mi" -> ResourceType.MILITARY
        else -> null
    }
}
