/*
 * Implements ExplorationResourceConsumer by forwarding both the check and the consumption to
 * ActivityConsumeService with the EXPLORATION activity type.
 */
package com.dorlanor.domain.usecase

import javax.inject.Inject

/**
 * 探索服务实现
 * 使用 ActivityConsumeService 进行实际的资源消耗检查
 */
class ExplorationServiceStub @Inject constructor(
    private val activityConsumeService: ActivityConsumeService
) : ExplorationResourceConsumer {

    override suspend fun canLaunchExpedition(
        accountId: String,
        expeditionType: String
    ): Boolean {
        val result = activityConsumeService.canPerformActivity(
            accountId,
            ActivityConsumeService.ActivityType.EXPLORATION
        )
        // Only the success flag is returned, so callers get a yes or no without the rest of the
        // check result.
        return result.success
    }

    override suspend fun consumeForExpedition(
        accountId: String,
        expeditionType: String
    ): ActivityConsumeService.ActivityConsumeResult {
        // The consume result is returned as is, so callers read success or failure from
        // ActivityConsumeResult.
        return activityConsumeService.consumeForActivity(
            accountId,
            ActivityConsumeService.ActivityType.EXPLORATION
        )
    }
}
