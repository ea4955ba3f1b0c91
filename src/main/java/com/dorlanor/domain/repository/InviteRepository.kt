package com.dorlanor.domain.repository

import com.dorlanor.domain.model.social.InviteCode

/**
 * 邀请码仓库
 *
 * 管理邀请码的保存和查询
 */
interface InviteRepository {

    /**
     * 获取指定账号的邀请码
     */
    suspend fun getInviteCodes(accountId: String): Result<List<InviteCode>>

    /**
     * 标记邀请码已使用
     */
    suspend fun markInviteCodeAsUsed(
        code: String,
        inviterId: String,
        inviteeId: String
    ): Result<Unit>

    /**
     * 检查邀请码是否已使用
     */
    suspend fun isInviteCodeUsed(code: String): Boolean
}
