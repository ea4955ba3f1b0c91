/*
 * Builds a fresh invite code for the logged-in account, running on the IO dispatcher. The code
 * body has eight characters drawn with SecureRandom from RedeemInviteCodeUseCase's charset,
 * followed by the two digits from its checkDigits. Rewards come from that class's constants, and
 * the inviter id goes through HashCalculator.anonymizeAccountId. The InviteCode is first encoded
 * with an empty checksum, the CRC32 of that JSON is taken, and the result is set through copy. The
 * code is returned, not stored.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.social.InviteCode
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.util.crypto.HashCalculator
import com.dorlanor.util.serialization.JsonSerializer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 生成邀请码用例
 *
 * 邀请码格式与 RedeemInviteCodeUseCase 校验的一致：INV-8位字符(不含 I、O、0、1)-2位数字，
 * 末尾两位是前 8 位字符码值之和对 100 取余。
 */
class GenerateInviteCodeUseCase @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val resourceRepository: ResourceRepository
) {
    /**
     * A single SecureRandom is kept per instance and reused for every code.
     */
    private val random = SecureRandom()

    suspend operator fun invoke(): Result<InviteCode> = withContext(Dispatchers.IO) {
        try {
            val session = sessionRepository.getCurrentSession()
                ?: return@withContext Result.failure(IllegalStateException("用户未登录"))
            val accountId = session.userAccount.id

            // Each of the eight positions is drawn independently, so characters may repeat.
            val body = (1..8).map {
                RedeemInviteCodeUseCase.INVITE_CODE_CHARSET[random.nextInt(RedeemInviteCodeUseCase.INVITE_CODE_CHARSET.length)]
            }.joinToString("")
            val suffix = RedeemInviteCodeUseCase.checkDigits(body)
            val code = "INV-$body-$suffix"

            // A new formatter is made on each call. It is pinned to UTC so the literal Z suffix is
            // correct, and to Locale.US so the digits are ASCII.
            val createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date())

            // Each code allows one use and has no expiry.
            val unsigned = InviteCode(
                code = code,
                inviterAccountId = HashCalculator.anonymizeAccountId(accountId),
                inviterReward = RedeemInviteCodeUseCase.INVITER_REWARDS,
                inviteeReward = RedeemInviteCodeUseCase.INVITEE_REWARDS,
                maxUses = 1,
                expiresAt = null,
                createdAt = createdAt,
                checksum = ""
            )
            // The checksum covers the object with checksum set to an empty string. Anything
            // verifying it has to re-encode with that field blanked the same way.
            val checksum = HashCalculator.crc32(
                JsonSerializer.json.encodeToString(InviteCode.serializer(), unsigned)
            )

            Timber.d("邀请码生成成功: code=$code")
            Result.success(unsigned.copy(checksum = checksum))
        } catch (e: Exception) {
            Timber.e(e, "生成邀请码失败")
            Result.failure(e)
        }
    }
}
