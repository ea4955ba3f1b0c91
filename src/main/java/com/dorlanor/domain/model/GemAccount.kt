package com.dorlanor.domain.model

/**
 * 宝石账户领域模型
 *
 * 表示玩家的货币系统，包含当前余额和交易统计信息。
 *
 * @property accountId 账户 ID
 * @property balance 当前余额
 * @property totalEarned 累计获得总数（用于统计和分析）
 * @property totalSpent 累计消费总数（用于统计和分析）
 * @property createdAt 账户创建时间（Unix 时间戳，毫秒）
 * @property updatedAt 最后更新时间（Unix 时间戳，毫秒）
 */
data class GemAccount(
    val accountId: String,
    val balance: Long,
    val totalEarned: Long,
    val totalSpent: Long,
    val createdAt: Long,
    val updatedAt: Long
) {
    companion object {
        /**
         * 创建初始账户
         *
         * 创建一个新的宝石账户，所有金额初始化为 0。
         *
         * @param accountId 账户 ID
         * @return 初始化的 GemAccount 实例
         */
        fun create(accountId: String): GemAccount {
            // One timestamp is used for both fields, so a new account starts with updatedAt equal
            // to createdAt and passes isValid.
            val now = System.currentTimeMillis()
            return GemAccount(
                accountId = accountId,
                balance = 0L,
                totalEarned = 0L,
                totalSpent = 0L,
                createdAt = now,
                updatedAt = now
            )
        }
    }

    /**
     * 检查余额是否足够
     *
     * @param amount 需要的金额
     * @return 如果余额足够返回 true
     */
    fun hasEnough(amount: Long): Boolean {
        return balance >= amount
    }

    /**
     * 计算净收益
     *
     * 净收益 = 累计获得 - 累计消费
     *
     * @return 净收益值
     */
    fun getNetEarned(): Long {
        // For accounts changed only through earn and spend, this equals balance.
        return totalEarned - totalSpent
    }

    /**
     * 检查是否为新账户（创建不足 24 小时）
     *
     * @return 如果是新账户返回 true
     */
    fun isNewAccount(): Boolean {
        val now = System.currentTimeMillis()
        // 24 × 60 × 60 × 1000 = 86,400,000 ms. The L suffix makes the product a Long.
        return (now - createdAt) < 24 * 60 * 60 * 1000L
    }

    /**
     * 消费宝石
     *
     * 从账户中扣除指定金额，并更新统计信息。
     *
     * @param amount 消费金额
     * @return 更新后的账户
     * @throws IllegalArgumentException 如果余额不足或金额不是正数
     */
    fun spend(amount: Long): GemAccount {
        // The sign check runs first so that a negative amount cannot pass hasEnough and end up
        // raising the balance.
        require(amount > 0) { "消费金额必须为正数：$amount" }
        require(hasEnough(amount)) { "宝石余额不足：balance=$balance, required=$amount" }

        // Returns a new instance and leaves this one unchanged, so callers must keep the returned
        // account.
        return copy(
            balance = balance - amount,
            totalSpent = totalSpent + amount,
            updatedAt = System.currentTimeMillis()
        )
    }

    /**
     * 获得宝石
     *
     * 向账户添加指定金额，并更新统计信息。
     *
     * @param amount 获得金额
     * @return 更新后的账户
     * @throws IllegalArgumentException 如果金额不是正数
     */
    fun earn(amount: Long): GemAccount {
        require(amount > 0) { "获得金额必须为正数：$amount" }

        return copy(
            balance = balance + amount,
            totalEarned = totalEarned + amount,
            updatedAt = System.currentTimeMillis()
        )
    }

    /**
     * 验证账户数据完整性
     *
     * 检查账户数据是否有效：
     * - 所有金额字段都是非负数
     * - balance = totalEarned - totalSpent
     * - 时间戳有效
     *
     * @return 如果数据有效返回 true
     */
    fun isValid(): Boolean {
        // The balance equation holds only if every change went through earn or spend. Setting
        // balance directly through copy breaks it.
        return balance >= 0 &&
               totalEarned >= 0 &&
               totalSpent >= 0 &&
               balance == (totalEarned - totalSpent) &&
               updatedAt >= createdAt
    }
}
