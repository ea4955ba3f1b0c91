package com.dorlanor.domain.model

/**
 * 宝石交易记录领域模型
 *
 * 表示一笔宝石交易的完整信息，用于交易历史查询和审计。
 *
 * @property id 交易 ID（唯一标识符）
 * @property accountId 账户 ID（关联到 GemAccount）
 * @property type 交易类型（获得或消费）
 * @property amount 交易金额（宝石数量，必须大于 0）
 * @property source 交易来源
 * @property referenceId 关联 ID（可选）
 * @property timestamp 交易时间（Unix 时间戳，毫秒）
 */
data class GemTransaction(
    val id: String,
    val accountId: String,
    val type: TransactionType,
    val amount: Long,
    val source: TransactionSource,
    val referenceId: String?,
    val timestamp: Long
) {
    /**
     * 交易类型枚举
     */
    enum class TransactionType {
        /**
         * 获得宝石（增加余额）
         */
        EARNED,

        /**
         * 消费宝石（减少余额）
         */
        SPENT
    }

    /**
     * 交易来源枚举
     */
    enum class TransactionSource {
        /**
         * 宝箱奖励
         */
        TREASURE_CHEST,

        /**
         * 立即完成探索
         */
        INSTANT_COMPLETE,

        /**
         * 初始赠送
         */
        INITIAL_GRANT,

        /**
         * 管理员调整
         */
        ADMIN_ADJUSTMENT
    }

    /**
     * 验证交易数据完整性
     *
     * 检查交易数据是否有效：
     * - 金额必须为正数
     * - 时间戳必须有效
     * - ID 不能为空
     *
     * @return 如果数据有效返回 true
     */
    fun isValid(): Boolean {
        // referenceId is not checked and may be null. Blank ids fail, and so does a zero
        // timestamp.
        return amount > 0 &&
               timestamp > 0 &&
               id.isNotBlank() &&
               accountId.isNotBlank()
    }

    /**
     * 判断是否为收入交易
     *
     * @return 如果是获得宝石的交易返回 true
     */
    fun isIncome(): Boolean {
        // There are only two types, so exactly one of isIncome and isExpense is true.
        return type == TransactionType.EARNED
    }

    /**
     * 判断是否为支出交易
     *
     * @return 如果是消费宝石的交易返回 true
     */
    fun isExpense(): Boolean {
        return type == TransactionType.SPENT
    }

    /**
     * 获取交易来源的友好描述
     *
     * @return 友好的中文描述
     */
    fun getDescription(): String {
        // The when is exhaustive, so adding a source will not compile until it has a description
        // here.
        return when (source) {
            TransactionSource.TREASURE_CHEST -> "宝箱奖励"
            TransactionSource.INSTANT_COMPLETE -> "立即完成探索"
            TransactionSource.INITIAL_GRANT -> "初始赠送"
            TransactionSource.ADMIN_ADJUSTMENT -> "管理员调整"
        }
    }
}
