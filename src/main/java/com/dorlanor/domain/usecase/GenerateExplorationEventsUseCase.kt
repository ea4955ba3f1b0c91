/*
 * Produces display-only events for an exploration mission as its progress advances. Given the
 * previous and current progress fractions, it emits one progress event for each milestone crossed
 * in between. Then, with probability SITE_EVENT_CHANCE, it adds one randomly chosen site event.
 * The mission is read only for its remaining time and site name, and nothing is written back. All
 * choices draw from the passed Random, so a seeded one repeats the same kinds and texts, though
 * ids and timestamps still come from UUID and the clock. UpdateLiveEventsUseCase calls this and
 * stores the results.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.repository.ExplorationRepository
import java.util.UUID
import javax.inject.Inject
import kotlin.random.Random
import timber.log.Timber

/**
 * 为进行中的交互式探索生成实时事件。
 *
 * 事件只作展示：进度每跨过 25%/50%/75% 生成一条进度事件，另外每次调用有一定概率生成一条
 * 现场见闻（天气、地形、小队状态），不改变任务时长与奖励。
 */
class GenerateExplorationEventsUseCase @Inject constructor(
    private val explorationRepository: ExplorationRepository
) {
    /**
     * @param currentProgress 当前进度（0.0-1.0）
     * @param previousProgress 上次生成事件时的进度（0.0-1.0）
     * @return 本次新生成的事件；任务不存在时返回失败
     */
    suspend operator fun invoke(
        missionId: String,
        currentProgress: Float,
        previousProgress: Float,
        random: Random = Random.Default
    ): Result<List<ExplorationEvent>> {
        return try {
            val mission = explorationRepository.getMissionById(missionId)
                ?: return Result.failure(NoSuchElementException("探索任务不存在：$missionId"))

            // Progress that did not increase yields no events and consumes no random draws.
            if (currentProgress <= previousProgress) {
                return Result.success(emptyList())
            }

            val events = mutableListOf<ExplorationEvent>()
            // Integer division truncates, so 150,000 ms remaining reports 2 minutes.
            val remainingMinutes = (mission.getRemainingTimeMillis() / 60_000L).toInt()

            // Each milestone in the half-open range (previous, current] counts once. From 0.2 to
            // 0.55 this emits events for 25 and 50, and a jump from 0 to 1 emits three. A
            // milestone equal to previousProgress is not repeated.
            PROGRESS_MILESTONES
                .filter { previousProgress < it && currentProgress >= it }
                .forEach { milestone ->
                    events.add(ExplorationEvent.createProgressUpdate(milestone * 100f, remainingMinutes))
                }

            // nextFloat is in [0, 1), so a chance of 0.3 fires on 30% of calls.
            if (random.nextFloat() < SITE_EVENT_CHANCE) {
                events.add(createSiteEvent(mission, random))
            }

            Timber.d("生成探索事件：missionId=$missionId, count=${events.size}")
            Result.success(events)
        } catch (e: Exception) {
            Timber.e(e, "生成探索事件失败：missionId=$missionId")
            Result.failure(e)
        }
    }

    private fun createSiteEvent(mission: ExplorationMission, random: Random): ExplorationEvent {
        val site = mission.siteType.displayName
        val now = System.currentTimeMillis()
        val id = UUID.randomUUID().toString()
        // The three kinds are equally likely. The durationModifier of 1.0f and delayMinutes of 0
        // keep these events from affecting the mission.
        return when (random.nextInt(3)) {
            0 -> {
                val weather = WEATHER_CONDITIONS[random.nextInt(WEATHER_CONDITIONS.size)]
                ExplorationEvent.WeatherChangeEvent(
                    id = id,
                    timestamp = now,
                    description = "${site}附近天气变化：$weather",
                    weatherCondition = weather,
                    durationModifier = 1.0f
                )
            }
            1 -> {
                val obstacle = TERRAIN_OBSTACLES[random.nextInt(TERRAIN_OBSTACLES.size)]
                ExplorationEvent.TerrainObstacleEvent(
                    id = id,
                    timestamp = now,
                    description = "小队在${site}绕过了$obstacle",
                    obstacleType = obstacle,
                    delayMinutes = 0
                )
            }
            else -> ExplorationEvent.SquadStatusEvent(
                id = id,
                timestamp = now,
                description = "小队正在搜索$site，状态良好",
                statusType = "morale",
                statusValue = 1.0f
            )
        }
    }

    companion object {
        private val PROGRESS_MILESTONES = listOf(0.25f, 0.5f, 0.75f)
        private const val SITE_EVENT_CHANCE = 0.3f
        private val WEATHER_CONDITIONS = listOf("沙尘暴", "酸雨", "浓雾", "晴朗")
        private val TERRAIN_OBSTACLES = listOf("倒塌的建筑", "废弃车辆", "辐射积水")
    }
}
