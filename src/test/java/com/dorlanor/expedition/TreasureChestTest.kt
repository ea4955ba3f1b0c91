package com.dorlanor.expedition

import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.ExplorationResult
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.model.RewardType
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.model.TreasureRarity
import com.dorlanor.domain.model.TreasureStatus
import com.dorlanor.domain.usecase.GetPendingTreasureChestsUseCase
import com.dorlanor.domain.usecase.OpenTreasureChestUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.dorlanor.testing.AppTestRunner
import java.util.concurrent.TimeUnit

/** J21's rules: a claimed report rolls for a chest made from its rewards; opening grants it once. (The screens: ExpeditionAppTest.) */
@RunWith(AppTestRunner::class)
class TreasureChestTest {
    // No fight, so the one unit comes back idle from each mission.
    private val world = ExpeditionWorld(combat = CombatResult.NO_COMBAT)
    private val acc = world.account()
    private val unit = world.unit(acc)
    private val open = OpenTreasureChestUseCase(world.chests, world.resources, world.gems)
    private val pending = GetPendingTreasureChestsUseCase(world.chests)

    /** A chest belongs to the mission that found it; the unit's next mission takes over its row. */
    private fun mission(): String = runBlocking {
        world.exploration.dispatchExploration(acc, unit, ExplorationSiteType.SCHOOL).getOrThrow().id
    }

    @After
    fun close() = world.close()

    /** Each claim is a 20 % roll for a chest; this claims reports until one turns up. */
    private fun discover(): Pair<ExplorationResult, TreasureChest> = runBlocking {
        repeat(200) {
            val missionId = mission()
            world.makeDue(missionId)
            world.exploration.generateExplorationReport(missionId).getOrThrow()
            val claimed = world.exploration.claimExplorationReport(missionId).getOrThrow()
            pending(acc).getOrThrow().singleOrNull()?.let { return@runBlocking claimed to it }
        }
        error("no chest in 200 claims")
    }

    @Test
    fun claimFindsAChestFromItsRewardsThatOpensOnceForResourcesAndGems() = runBlocking {
        val (claimed, chest) = discover()
        assertEquals(claimed.mission.id, chest.missionId)
        val education = (claimed.getTotalReward(ResourceType.EDUCATION) * chest.rarity.baseRewardMultiplier).toLong()
        assertEquals(listOf(Reward.resource(ResourceType.EDUCATION, education)), chest.rewards.filter { it.type == RewardType.RESOURCE })
        // Sending the unit out again keeps the chest.
        mission()
        assertEquals(listOf(chest.id), pending(acc).getOrThrow().map { it.id })
        val before = world.amount(acc, ResourceType.EDUCATION)

        assertEquals(chest.rewards, open(chest.id, acc).getOrThrow())
        assertEquals(before + education, world.amount(acc, ResourceType.EDUCATION))
        assertEquals(chest.getTotalGems(), world.gemBalance(acc))

        assertEquals("宝箱不能开启：status=OPENED", open(chest.id, acc).exceptionOrNull()!!.message)
        assertEquals(before + education, world.amount(acc, ResourceType.EDUCATION))
        assertTrue(pending(acc).getOrThrow().isEmpty())
    }

    @Test
    fun expiredChestCannotBeOpened() = runBlocking {
        // (Its removal by the hourly job: BackgroundJobsTest.)
        val now = System.currentTimeMillis()
        val expired = TreasureChest(accountId = acc, missionId = mission(), rarity = TreasureRarity.RARE, status = TreasureStatus.PENDING,
            rewards = listOf(Reward.resource(ResourceType.FOOD, 50), Reward.gem(4)),
            discoveredAt = now - TimeUnit.HOURS.toMillis(25), expiresAt = now - 60_000)
        world.chests.saveChest(expired).getOrThrow()

        assertEquals("宝箱不能开启：status=PENDING", open(expired.id, acc).exceptionOrNull()!!.message)
        assertEquals(100L, world.amount(acc, ResourceType.FOOD))
        assertEquals(0L, world.gemBalance(acc))
    }
}
