package com.dorlanor.domain.usecase

/**
 * 探索服务资源消耗接口
 */
interface ExplorationResourceConsumer {
    /**
     * 检查是否可以发起探索
     * @param accountId 账号ID
     * @param expeditionType 探索类型
     * @return 是否可以发起
     */
    suspend fun canLaunchExpedition(accountId: String, expeditionType: String): Boolean

    /**
     * 消耗资源用于探索
     * @param accountId 账号ID
     * @param expeditionType 探索类型
     * @return 消耗结果
     */
    suspend fun consumeForExpedition(
        accountId: String,
        expeditionType: String
    ): ActivityConsumeService.ActivityConsumeResult
}
