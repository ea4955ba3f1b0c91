package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.UsedInviteCodeDao
import com.dorlanor.data.local.entity.UsedInviteCodeEntity
import com.dorlanor.domain.model.social.InviteCode
import com.dorlanor.domain.repository.InviteRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * 邀请码仓储实现
 *
 * 本地只保存已使用的邀请码（used_invite_codes），每个邀请码全局只能使用一次
 */
@Singleton
class InviteRepositoryImpl @Inject constructor(
    private val usedInviteCodeDao: UsedInviteCodeDao
) : InviteRepository {

    /**
     * Only used codes are stored, so these are the account's codes that have been redeemed,
     * newest use first. Rewards, expiry and checksum are not stored and come back empty; each code
     * counts as single-use.
     */
    override suspend fun getInviteCodes(accountId: String): Result<List<InviteCode>> {
        return try {
            Result.success(usedInviteCodeDao.getCodesByInviter(accountId).map { it.toInviteCode() })
        } catch (e: Exception) {
            Timber.e(e, "获取邀请码失败: accountId=$accountId")
            Result.failure(e)
        }
    }

    /**
     * inviterId and inviteeId must both be existing account ids: both columns are foreign keys to
     * user_accounts, so any other value makes the insert fail and a failure is returned.
     */
    override suspend fun markInviteCodeAsUsed(
        code: String,
        inviterId: String,
        inviteeId: String
    ): Result<Unit> {
        return try {
            Timber.d("标记邀请码为已使用: code=$code, inviter=$inviterId, invitee=$inviteeId")
            val now = System.currentTimeMillis()
            usedInviteCodeDao.insert(
                UsedInviteCodeEntity(
                    inviteCode = code,
                    inviterAccountId = inviterId,
                    inviteeAccountId = inviteeId,
                    createdAt = now,
                    usedAt = now
                )
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "标记邀请码为已使用失败: code=$code")
            Result.failure(e)
        }
    }

    /**
     * A failed lookup is logged and reported as false, so storage errors make the code look
     * unused.
     */
    override suspend fun isInviteCodeUsed(code: String): Boolean {
        return try {
            usedInviteCodeDao.isCodeUsed(code)
        } catch (e: Exception) {
            Timber.e(e, "检查邀请码使用状态失败: code=$code")
            false
        }
    }

    private fun UsedInviteCodeEntity.toInviteCode(): InviteCode {
        // Same UTC timestamp format that InviteCode.isExpired parses.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return InviteCode(
            code = inviteCode,
            inviterAccountId = inviterAccountId,
            inviterReward = emptyMap(),
            inviteeReward = emptyMap(),
            maxUses = 1,
            expiresAt = null,
            createdAt = format.format(Date(createdAt)),
            checksum = ""
        )
    }
}
