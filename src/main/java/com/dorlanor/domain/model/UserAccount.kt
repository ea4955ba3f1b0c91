package com.dorlanor.domain.model

/**
 * 用户账号数据类
 */
data class UserAccount(
    val id: String,
    val username: String,
    val createdAt: Long,
    val lastLoginAt: Long? = null,
    // 账号状态
    val accountStatus: AccountStatus = AccountStatus.ACTIVE,
    // 登录失败次数与锁定截止时间
    val failedLoginAttempts: Int = 0,
    val lockUntil: Long? = null
) {
    /**
     * 账号是否被锁定（无截止时间视为一直锁定）
     * A timed lock is written to lockUntil alone (UserAccountDao.lockAccount keeps the status), so
     * a lockUntil still ahead locks the account whatever its status.
     */
    val isLocked: Boolean
        get() = (lockUntil ?: 0L) > System.currentTimeMillis() ||
                (accountStatus == AccountStatus.LOCKED && lockUntil == null)

    /**
     * 账号状态是否允许登录（考虑锁定时间）
     */
    fun canLogin(): Boolean = accountStatus == AccountStatus.ACTIVE && !isLocked

    /**
     * 剩余锁定时间（毫秒）
     */
    val remainingLockTime: Long
        get() = lockUntil?.let { it - System.currentTimeMillis() }?.coerceAtLeast(0) ?: 0
}
