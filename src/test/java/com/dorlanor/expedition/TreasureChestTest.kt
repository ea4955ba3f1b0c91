package com.dorlanor.expedition

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.model.TreasureRarity
import com.dorlanor.domain.model.TreasureStatus
import com.dorlanor.domain.usecase.DiscoverTreasureChestUseCase
import com.dorlanor.domain.usecase.GetPendingTreasureChestsUseCase
import com.dorlanor.domain.usecase.OpenTreasureChestUseCase
import com.dorlanor.ui.exploration.TreasureChestListScreen
import com.dorlanor.ui.exploration.TreasureChestViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.dorlanor.testing.AppTestRunner
import java.util.concurrent.TimeUnit

/**
 * J21 as calls: nothing in the app calls DiscoverTreasureChestUseCase and no route leads to
 * TreasureChestListScreen, so the chest is discovered by a direct call and the list is shown on its own.
 */
@RunWith(AppTestRunner::class)
class TreasureChestTest {
    @get:Rule
    val compose = createComposeRule()

    private val world = ExpeditionWorld()
    private val acc = world.account()
    private val open = OpenTreasureChestUseCase(world.chests, world.resources, world.gems)

    /** A chest belongs to the mission that found it. */
    private fun mission(): String = runBlocking {
        world.exploration.dispatchExploration(acc, world.unit(acc), ExplorationSiteType.SCHOOL).getOrThrow().id
    }

    @After
    fun close() = world.close()

    /** Discovery is a 20 % roll per finished mission; this repeats it until a chest turns up. */
    private fun discover(): TreasureChest = runBlocking {
        val discoverChest = DiscoverTreasureChestUseCase(world.chests)
        val missionId = mission()
        repeat(500) {
            discoverChest(missionId, acc, listOf(Reward.resource(ResourceType.FOOD, 40))).getOrThrow()?.let { return@runBlocking it }
        }
        error("no chest in 500 rolls")
    }

    @Test
    fun discoveredChestKeepsItsRewardsAndOpensOnceForResourcesAndGems() = runBlocking {
        val chest = discover()
        val listed = GetPendingTreasureChestsUseCase(world.chests)(acc).getOrThrow()
        assertEquals(listOf(chest.rewards), listed.map { it.rewards })
        val food = chest.rewards.single { it.resourceType == ResourceType.FOOD }.amount

        assertEquals(chest.rewards, open(chest.id, acc).getOrThrow())
        assertEquals(100 + food, world.amount(acc, ResourceType.FOOD))
        assertEquals(chest.getTotalGems(), world.gemBalance(acc))

        assertEquals("宝箱不能开启：status=OPENED", open(chest.id, acc).exceptionOrNull()!!.message)
        assertEquals(100 + food, world.amount(acc, ResourceType.FOOD))
        assertTrue(GetPendingTreasureChestsUseCase(world.chests)(acc).getOrThrow().isEmpty())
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

    @Test
    fun chestListShowsTheChestAndOpensIt() {
        val chest = discover()
        val viewModel = TreasureChestViewModel(world.chests, world.resources, GetPendingTreasureChestsUseCase(world.chests), open, SavedStateHandle())
        compose.setContent { TreasureChestListScreen(accountId = acc, viewModel = viewModel) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("打开宝箱").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("打开宝箱").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("获得奖励！").fetchSemanticsNodes().isNotEmpty() }
        val food = chest.rewards.single { it.resourceType == ResourceType.FOOD }.amount
        compose.onNodeWithText("食物 x$food", substring = true).assertExists()
        compose.onNodeWithText("完成").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("暂无待领取的宝箱").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(100 + food, world.amount(acc, ResourceType.FOOD))
    }
}
