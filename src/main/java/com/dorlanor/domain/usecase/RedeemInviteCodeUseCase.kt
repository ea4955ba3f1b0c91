/*
 * Redeems an invite code for one account and credits the invitee's resource rewards. invoke runs
 * on the IO dispatcher in a fixed order: format and check-digit validation, then a used-code and
 * prior-redemption lookup through InviteRepository, then the resource grant through
 * ResourceRepository, and only after that the usage record. addResourcesToAccount checks every
 * reward against current stock and storage capacity before it writes any of them. Each outcome,
 * including a thrown exception, comes back as a RedeemResult variant rather than being propagated.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.InviteRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 兑换邀请码用例
 *
 * 功能：
 * 1. 验证邀请码格式和状态
 * 2. 发放被邀请人奖励
 * 3. 返回兑换结果
 */
class RedeemInviteCodeUseCase @Inject constructor(
    private val inviteRepository: InviteRepository,
    private val resourceRepository: ResourceRepository,
    private val sessionRepository: SessionRepository
) {
    /**
     * Both fields point at the companion's shared maps. inviteeRewards is credited to the account,
     * while inviterRewards is only reported back in Success.
     */
    private val inviterRewards = INVITER_REWARDS
    private val inviteeRewards = INVITEE_REWARDS

    /**
     * 兑换邀请码
     */
    suspend operator fun invoke(
        code: String,
        inviteeAccountId: String
    ): RedeemResult = withContext(Dispatchers.IO) {
        // Any Exception raised inside this block ends as RedeemResult.Error, so callers get a
        // result instead of a throw.
        try {
            Timber.d("开始兑换邀请码: code=$code, invitee=$inviteeAccountId")

            // 1. 格式校验
            if (!isValidInviteCodeFormat(code)) {
                Timber.w("邀请码格式无效: code=$code")
                return@withContext RedeemResult.InvalidFormat
            }

            // 2. 检查是否已使用；每个账号只能兑换一次邀请码（兑换时邀请人一列记的是被邀请人 ID）
            val isUsed = inviteRepository.isInviteCodeUsed(code)
            // getOrDefault turns a failed lookup of the invitee's codes into an empty list, so
            // that failure does not block redemption.
            if (isUsed || inviteRepository.getInviteCodes(inviteeAccountId).getOrDefault(emptyList()).isNotEmpty()) {
                Timber.w("邀请码已使用: code=$code")
                return@withContext RedeemResult.AlreadyUsed
            }

            // 3. 发放被邀请人奖励
            val inviteeResult = addResourcesToAccount(inviteeRewards, inviteeAccountId)
            // A non-null result means the grant stopped early. The code is then never marked used
            // and can be tried again.
            if (inviteeResult != null) return@withContext inviteeResult

            // 4. 记录使用，之后同一邀请码返回 AlreadyUsed。邀请码本身不含邀请人 ID；两个账号列都是
            //    user_accounts 的外键，所以邀请人一列也记被邀请人 ID（空串会使插入失败，从而不记录）。
            inviteRepository.markInviteCodeAsUsed(code, inviterId = inviteeAccountId, inviteeId = inviteeAccountId)
                .onFailure { Timber.e(it, "记录邀请码使用失败: code=$code") }

            // This line is reached even when recording usage failed, because that failure is only
            // logged.
            Timber.d("邀请码兑换成功: code=$code")

            // 5. 返回结果
            return@withContext RedeemResult.Success(
                inviterRewards = inviterRewards,
                inviteeRewards = inviteeRewards
            )

        } catch (e: Exception) {
            Timber.e(e, "兑换邀请码失败")
            // Falls back to a fixed message when the exception carries none.
            return@withContext RedeemResult.Error(
                e.message ?: "兑换邀请码失败"
            )
        }
    }

    /**
     * 验证邀请码格式
     *
     * 格式：INV-8位字符(不含 I、O、0、1)-2位数字，末尾两位须是生成时写入的校验位（前 8 位字符码值之和对 100 取余）
     */
    private fun isValidInviteCodeFormat(code: String): Boolean {
        // A match is exactly 15 characters: "INV-", eight characters from INVITE_CODE_CHARSET,
        // "-", and two digits.
        val pattern = Regex("^INV-[ABCDEFGHJKLMNPQRSTUVWXYZ23456789]{8}-\\d{2}$")
        // matches runs first, so both substrings only ever see a 15-character string. Characters 4
        // to 12 are the body and 13 onward are the digits. Example: ABCDEFGH has codes 65 to 72,
        // which sum to 548, and 548 % 100 = 48, so INV-ABCDEFGH-48 passes.
        return pattern.matches(code) && code.substring(13) == checkDigits(code.substring(4, 12))
    }

    /**
     * 向账号添加资源
     *
     * @return 失败时的结果，全部成功时为 null
     */
    private suspend fun addResourcesToAccount(
        rewards: Map<String, Int>,
        accountId: String
    ): RedeemResult? {
        // Holds the computed totals so nothing is written until every reward has passed the lookup
        // and capacity checks.
        val pendingUpdates = mutableListOf<Pair<ResourceType, Long>>()
        for ((resourceTypeStr, amount) in rewards) {
            // Zero or negative amounts are skipped without a lookup.
            if (amount <= 0) continue

            // Only these six keys map to a type. Any other key returns Error before any write.
            val resourceType = when (resourceTypeStr) {
                "f" -> ResourceType.FOOD
                "m" -> ResourceType.MEDICAL
                "e" -> ResourceType.EDUCATION
                "fa" -> ResourceType.FAITH
                "l" -> ResourceType.LABOR
                "mi" -> ResourceType.MILITARY
                else -> return RedeemResult.Error("未知的资源类型: $resourceTypeStr")
            }

            // 获取当前资源
            val currentResource = resourceRepository.getResource(accountId, resourceType)
                ?: return RedeemResult.DatabaseError

            // 获取存储上限
            val storageCapacity = resourceRepository.getStorageCapacity(accountId, resourceType)

            // 计算新数量
            val currentAmount = currentResource.currentAmount
            // Example: 950 food plus 100 gives 1050, which is refused at a capacity of 1000. A
            // total exactly equal to capacity is accepted.
            val newAmount = currentAmount + amount

            // 检查存储上限
            if (newAmount > storageCapacity) {
                Timber.w("资源超过存储上限: $resourceType, current=$currentAmount, add=$amount, cap=$storageCapacity")
                return RedeemResult.ExceedsStorageLimit
            }

            pendingUpdates.add(resourceType to newAmount)
        }

        // Writes follow reward-map order. The first failed update returns DatabaseError and skips
        // the rest, and updates already made are left in place.
        for ((resourceType, newAmount) in pendingUpdates) {
            // 更新资源
            val updateResult = resourceRepository.updateResourceAmount(
                accountId,
                resourceType,
                newAmount,
                "邀请码奖励"
            )

            if (updateResult.isFailure) {
                Timber.e("更新资源失败: $resourceType")
                return RedeemResult.DatabaseError
            }
        }

        // null tells invoke that every positive reward was written.
        return null
    }

    /**
     * checkDigits zero-pads the remainder to two digits, so a remainder of 7 becomes "07" and
     * still fits the regex.
     */
    companion object {
        /** 邀请人奖励 */
        val INVITER_REWARDS = mapOf(
            "f" to 50,   // 食物
            "m" to 30,   // 药品
            "e" to 20    // 知识点
        )

        /** 被邀请人奖励 */
        val INVITEE_REWARDS = mapOf(
            "f" to 100,  // 食物
            "m" to 50,   // 药品
            "e" to 30,   // 知识点
            "fa" to 20   // 信仰值
        )

        /** 邀请码字符集（不含 I、O、0、1） */
        const val INVITE_CODE_CHARSET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** 邀请码末尾两位校验位：8 位字符码值之和对 100 取余 */
        fun checkDigits(body: String): String = "%02d".format(body.sumOf { it.code } % 100)
    }

    /**
     * 兑换结果
     */
    sealed class RedeemResult {
        /**
         * Both maps are carried as given, but invoke applies only inviteeRewards to an account.
         */
        data class Success(
            val inviterRewards: Map<String, Int>,
            val inviteeRewards: Map<String, Int>
        ) : RedeemResult()

        data object InvalidFormat : RedeemResult()
        data object AlreadyUsed : RedeemResult()
        data object ExceedsStorageLimit : RedeemResult()
        /**
         * DatabaseError covers both a missing resource row and a failed update. Error carries an
         * unknown reward key or an exception message.
         */
        data object DatabaseError : RedeemResult()
        data class Error(val message: String) : RedeemResult()
    }
}
