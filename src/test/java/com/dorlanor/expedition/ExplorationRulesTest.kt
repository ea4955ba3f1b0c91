/*
 * Tests exploration against ExpeditionWorld with every fight fixed to a lightly wounded victory,
 * so a unit's state after completion is known. Each test dispatches from one account made when the
 * test class is instantiated. Missions are backdated with makeDue, turned into a pending report,
 * then claimed, and the tests check that resources, unit status and injury change only at the
 * claim or at instant completion, and that a second claim is refused. They also cover the
 * live-event log, instant completion priced in gems, tier scaling and offline settlement of stale
 * missions.
 */
package com.dorlanor.expedition

import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.model.GemTransaction
import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.CalculateOfflineProgressUseCase
import com.dorlanor.domain.usecase.GenerateExplorationEventsUseCase
import com.dorlanor.domain.usecase.InstantCompleteExplorationUseCase
import com.dorlanor.domain.usecase.UpdateLiveEventsUseCase
import com.dorlanor.util.combat.CombatCalculator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.dorlanor.testing.AppTestRunner

/** J18-J20 and J40: dispatch, live events, instant completion, the report and its claim, offline settlement. */
@RunWith(AppTestRunner::class)
class ExplorationRulesTest {
    // Every combat ends in victory with a light wound, so the unit's fate is known.
    private val world = ExpeditionWorld(combat = ExpeditionWorld.LIGHTLY_WOUNDED)
    /**
     * JUnit builds a new instance for each test method, so each test gets its own fixture and a
     * new account.
     */
    private val acc = world.account()

    @After
    fun close() = world.close()

    /**
     * Sends the unit to the school site, tier 1 unless told otherwise; the Result is returned so
     * tests can check refusals as well as successes.
     */
    private fun dispatch(unit: String, tier: ExplorationTier = ExplorationTier.TIER_1) = runBlocking {
        world.exploration.dispatchExploration(acc, unit, ExplorationSiteType.SCHOOL, tier)
    }

    @Test
    fun dispatchKeepsTheTierAndRefusesAnUnequippedUnit() = runBlocking {
        val mission = dispatch(world.unit(acc), ExplorationTier.TIER_1).getOrThrow()
        val stored = world.exploration.getMissionById(mission.id)!!
        assertEquals(ExplorationTier.TIER_1, stored.tier)
        // A tier-1 duration is expected within 2 to 5 minutes, and the stored end time must be
        // exactly that many minutes after the start, e.g. 3 minutes gives 180000 ms.
        assertTrue(stored.actualDurationMinutes in 2..5)
        assertEquals(stored.actualDurationMinutes * 60_000L, stored.estimatedEndTime - stored.startTime)

        val bare = world.unit(acc, equipped = false)
        // A refused dispatch must leave the unit idle, not marked as exploring.
        assertEquals("Unit must be equipped before exploration", dispatch(bare).exceptionOrNull()!!.message)
        assertEquals(MilitaryUnitStatus.IDLE, world.military.getMilitaryUnitById(bare)!!.status)
    }

    @Test
    fun liveEventsAccumulateAndAreReadBack() = runBlocking {
        val mission = dispatch(world.unit(acc)).getOrThrow()
        // The update takes the current and the previous progress fractions; the second call passes
        // 0.3 as the previous value, so only events for 30% to 60% are added.
        val update = UpdateLiveEventsUseCase(world.exploration, GenerateExplorationEventsUseCase(world.exploration))
        val first = update(mission.id, 0.3f, 0.0f).getOrThrow()
        val second = update(mission.id, 0.6f, 0.3f).getOrThrow()

        val stored = world.exploration.getLiveEvents(mission.id)
        // The stored log must hold both batches in order, with nothing dropped or duplicated.
        assertEquals((first + second).map { it.id }, stored.map { it.id })
        val progress = stored.filterIsInstance<ExplorationEvent.ProgressUpdateEvent>().map { it.progressPercentage }
        // One progress marker per step is expected: 25% from the 0.0 to 0.3 step and 50% from the
        // 0.3 to 0.6 step.
        assertEquals(listOf(25f, 50f), progress)
    }

    @Test
    fun instantCompletionSpendsGemsOnlyWhenTheAccountHasEnough() = runBlocking {
        val unit = world.unit(acc)
        val mission = dispatch(unit).getOrThrow()
        val instant = InstantCompleteExplorationUseCase(world.exploration, world.gems, world.context)
        // A tier-1 mission costs 5 gems to finish at once, and the new account's gem balance
        // starts at 0, so the first attempt must fail.
        assertEquals(5, mission.getInstantCompleteCost())

        assertEquals("宝石余额不足，需要5颗宝石", instant(mission.id, acc).exceptionOrNull()!!.message)
        // The refused attempt must leave the mission running.
        assertEquals(MissionStatus.IN_PROGRESS, world.exploration.getMissionById(mission.id)!!.status)

        world.gems.addBalance(acc, 7, GemTransaction.TransactionSource.ADMIN_ADJUSTMENT).getOrThrow()
        val before = world.amount(acc, ResourceType.EDUCATION)
        val result = instant(mission.id, acc).getOrThrow()
        // With 7 gems added, completion spends 5 and leaves 2.
        assertEquals(2L, world.gemBalance(acc))
        assertEquals(MissionStatus.COMPLETED, world.exploration.getMissionById(mission.id)!!.status)
        // Instant completion credits the rewards and applies the fixed light wound at once, unlike
        // the report path, which waits for the claim.
        assertEquals(before + result.getTotalReward(ResourceType.EDUCATION), world.amount(acc, ResourceType.EDUCATION))
        assertEquals(MilitaryUnitStatus.INJURED, world.military.getMilitaryUnitById(unit)!!.status)
    }

    @Test
    fun reportKeepsItsCasualtiesUntilTheClaimWhichCreditsOnce() = runBlocking {
        val unit = world.unit(acc)
        val mission = dispatch(unit).getOrThrow()
        world.makeDue(mission.id)
        val shown = world.exploration.generateExplorationReport(mission.id).getOrThrow()
        val report = world.exploration.getMissionById(mission.id)!!
        assertEquals(MissionStatus.PENDING_CLAIM, report.status)
        // The report keeps the fixed combat result exactly as given.
        assertEquals(ExpeditionWorld.LIGHTLY_WOUNDED, report.combatResult)
        // Nothing is granted or changed before the claim.
        assertEquals(MilitaryUnitStatus.EXPLORING, world.military.getMilitaryUnitById(unit)!!.status)

        val before = world.amount(acc, ResourceType.EDUCATION)
        val claimed = world.exploration.claimExplorationReport(mission.id).getOrThrow()
        // The claim must pay out the rewards already shown in the report, not a fresh roll.
        assertEquals(shown.rewards, claimed.rewards)
        val gained = claimed.getTotalReward(ResourceType.EDUCATION)
        // A quick mission: the school's 5..15 times 0.8 (the combat here multiplies by 1.0).
        assertTrue(gained in 4..12)
        assertEquals(before + gained, world.amount(acc, ResourceType.EDUCATION))
        // The light wound recorded in the report reaches the unit only at the claim.
        assertEquals(InjuryLevel.LIGHT, world.military.getMilitaryUnitById(unit)!!.injuryLevel)

        val again = world.exploration.claimExplorationReport(mission.id)
        // A second claim is refused by status, and the balance check that follows shows nothing
        // was credited twice.
        assertEquals("Mission is not pending claim (status: COMPLETED)", again.exceptionOrNull()!!.message)
        assertEquals(before + gained, world.amount(acc, ResourceType.EDUCATION))
    }

    @Test
    fun theTierScalesTheRewardAndTheChanceOfCombat() = runBlocking {
        // Tier 5 at the canned factory, to see the tier's multiplier applied to food.
        val mission = world.exploration.dispatchExploration(acc, world.unit(acc), ExplorationSiteType.CANNED_FACTORY, ExplorationTier.TIER_5).getOrThrow()
        world.makeDue(mission.id)
        world.exploration.generateExplorationReport(mission.id).getOrThrow()
        val food = world.exploration.claimExplorationReport(mission.id).getOrThrow().getTotalReward(ResourceType.FOOD)
        // The assertion message prints the actual amount if it falls outside the range.
        assertTrue("$food", food in 50..125) // 20..50 times 2.5

        // The school's 0.5 doubled by TIER_5 always comes to a fight.
        val calculator = CombatCalculator()
        // Fifty draws must all trigger a fight, so a chance below one would almost surely show up
        // as a miss.
        assertTrue((1..50).all { calculator.shouldTriggerCombat(mission.copy(siteType = ExplorationSiteType.SCHOOL)) })
    }

    @Test
    fun offlineSettlementFailsAMonthOldMissionAndFreesItsUnit() = runBlocking {
        // (Due missions becoming reports through the scheduled job: BackgroundJobsTest.)
        val unit = world.unit(acc)
        val old = dispatch(unit).getOrThrow()
        // Started 31 days ago and already due; settlement is expected to fail such a mission
        // instead of reporting it.
        world.makeDue(old.id, startedMsAgo = 31L * 24 * 3600 * 1000)

        // The use case reads missions straight from the DAO and settles them through the
        // exploration repository; it is invoked with no arguments.
        val result = CalculateOfflineProgressUseCase(world.db.explorationMissionDao(), world.exploration)().getOrThrow()
        assertEquals(1, result.failedMissions)
        assertEquals(MissionStatus.FAILED, world.exploration.getMissionById(old.id)!!.status)
        // Failing the mission must hand its unit back as idle, ready to be dispatched again.
        assertEquals(MilitaryUnitStatus.IDLE, world.military.getMilitaryUnitById(unit)!!.status)
    }
}
