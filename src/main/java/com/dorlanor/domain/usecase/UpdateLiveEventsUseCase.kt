/*
 * Appends newly generated events to a mission's stored live-event list. It asks
 * GenerateExplorationEventsUseCase for new events. Only when there are some does it read the
 * stored list, append the new ones, keep the newest MAX_EVENTS and write the encoded list back.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.domain.repository.ExplorationRepository
import com.dorlanor.util.serialization.ExplorationEventSerializer
import javax.inject.Inject
import timber.log.Timber

/**
 * 生成新事件并追加到任务的实时事件列表（只保留最近 [MAX_EVENTS] 条）。
 */
class UpdateLiveEventsUseCase @Inject constructor(
    private val explorationRepository: ExplorationRepository,
    private val generateExplorationEvents: GenerateExplorationEventsUseCase
) {
    /**
     * @return 本次新增的事件；没有新事件时不写入
     */
    suspend operator fun invoke(
        missionId: String,
        currentProgress: Float,
        previousProgress: Float
    ): Result<List<ExplorationEvent>> {
        return try {
            val newEvents = generateExplorationEvents(missionId, currentProgress, previousProgress)
                .getOrElse { return Result.failure(it) }
            if (newEvents.isEmpty()) {
                return Result.success(emptyList())
            }

            // takeLast keeps the newest entries. With 18 stored and 4 new events, the 2 oldest
            // stored ones are dropped. If more than 20 are new at once, only the last 20 are
            // saved, though all of them are returned.
            val allEvents = (explorationRepository.getLiveEvents(missionId) + newEvents).takeLast(MAX_EVENTS)
            explorationRepository.updateLiveEvents(missionId, ExplorationEventSerializer.encode(allEvents))

            Timber.d("实时事件已更新：missionId=$missionId, new=${newEvents.size}, total=${allEvents.size}")
            Result.success(newEvents)
        } catch (e: Exception) {
            Timber.e(e, "更新实时事件失败：missionId=$missionId")
            Result.failure(e)
        }
    }

    companion object {
        const val MAX_EVENTS = 20
    }
}
