/*
 * Drives the whole app under Robolectric through MainActivity. Each test sets the policy as
 * agreed, enters guest mode and waits for the hub, then works the military and exploration screens
 * by tapping visible text. The compose clock only advances when told, so helpers move it forward
 * and call letAppRun in a loop until the expected text shows or ten seconds pass. Beside the UI,
 * the test opens its own handle on the app database and builds exploration and chest repositories
 * over it. It uses them to insert units, missions and chests in states the screens cannot make,
 * and to read results back. Resource amounts come from the app's resource repository and are
 * compared with what the screens report.
 */
package com.dorlanor.expedition

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.MainActivity
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import com.dorlanor.data.repository.CombatRepositoryImpl
import com.dorlanor.data.repository.ExplorationRepositoryImpl
import com.dorlanor.data.repository.MilitaryRepositoryImpl
import com.dorlanor.data.repository.TreasureChestRepositoryImpl
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.model.GemTransaction
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.model.TreasureRarity
import com.dorlanor.domain.usecase.DiscoverTreasureChestUseCase
import com.dorlanor.domain.usecase.GenerateExplorationEventsUseCase
import com.dorlanor.domain.usecase.ProcessExplorationCompletionUseCase
import com.dorlanor.domain.usecase.UpdateLiveEventsUseCase
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.awaitFirstConsumption
import com.dorlanor.testing.letAppRun
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.util.combat.CombatCalculator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J17-J21 driven through the app from its start: welcome → guest → hub → military / exploration. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ExpeditionAppTest {
    /**
     * An empty compose rule hosts no content of its own; the activity launched in startInHub
     * supplies the screen it queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    /**
     * Null until startInHub launches the activity; tearDown closes it only if it was set.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    // A second handle on the app's database file, for what the screens cannot make (units in a
    // given state, missions at a given time); used before the screen that reads it opens.
    private val db: AppDatabase = AppModule().provideAppDatabase(ApplicationProvider.getApplicationContext<Context>())
    private val chests = TreasureChestRepositoryImpl(db.treasureChestDao())
    /**
     * Assembled over this test's own database handle (a military repository, a completion use case
     * with combat calculation, and chest discovery through the repository above) so missions it
     * dispatches are stored where the screens read them.
     */
    private val exploration = MilitaryRepositoryImpl(db.militaryUnitDao(), app.resourceRepository).let { military ->
        ExplorationRepositoryImpl(db.explorationMissionDao(), db.militaryUnitDao(), app.resourceRepository,
            ProcessExplorationCompletionUseCase(CombatRepositoryImpl(CombatCalculator()), military, app.resourceRepository,
                DiscoverTreasureChestUseCase(chests)))
    }

    @After
    fun tearDown() {
        scenario?.close()
        db.close()
    }

    private fun startInHub(): String {
        PreferencesManager(app).setPolicyAgreed(true)
        // The clock moves only when told (screens with a running timer never count as idle).
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        tap("游客模式")
        waitFor("招募")
        // Returns the guest session's account id only after awaitFirstConsumption has run for it,
        // so each test acts on an account past that step.
        return app.sessionRepository.getCurrentSession()!!.userAccount.id.also { compose.awaitFirstConsumption(app, it) }
    }

    /**
     * True when at least one node matches; unlike onNode it does not fail on zero matches or on
     * several.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** Lets the app run (frames, and the view models' timers on the main looper) until [matcher] holds, or no longer. */
    private fun waitFor(matcher: SemanticsMatcher, shown: Boolean = true) {
        // A ten-second wall-clock limit. When it expires, the check reports the matcher and every
        // text on screen.
        val end = System.currentTimeMillis() + 10_000
        while (shown(matcher) != shown) {
            check(System.currentTimeMillis() < end) { "${matcher.description} ${if (shown) "never shown" else "still shown"}; on screen: $texts" }
            compose.letAppRun()
        }
    }

    /**
     * Matching the empty substring selects every node that has text; a node's several text parts
     * are joined with spaces.
     */
    private val texts get() = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .map { it.config.getOrNull(SemanticsProperties.Text)!!.joinToString(" ") }

    private fun waitFor(text: String, substring: Boolean = false, shown: Boolean = true) = waitFor(hasText(text, substring), shown)

    /**
     * Takes the first clickable node with exactly this text; index 0 fails when there is none.
     */
    private fun button(text: String): SemanticsNodeInteraction = compose.onAllNodes(hasText(text) and hasClickAction())[0]

    /** Lets a screen change finish: a tap on a screen still sliding in would land on the one leaving. */
    private fun settle() {
        // One second of virtual time is taken as enough for a transition, and waitForIdle then
        // lets the resulting frames finish.
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
    }

    private fun tap(text: String) {
        // Waits until a clickable node with this exact text exists, so a tap right after
        // navigation does not miss.
        settle()
        waitFor(hasText(text) and hasClickAction())
        button(text).performClick()
    }

    /** Taps [text] in the exploration list, scrolling it into view first. */
    private fun tapInList(text: String) {
        // The scrollable container is picked by its descendant 选择军事单位, so only the exploration
        // list is scrolled.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("选择军事单位"))).performScrollToNode(hasText(text))
        tap(text)
    }

    private fun back() {
        settle()
        // Found by the content description 返回; onNode fails unless exactly one such node is on
        // screen.
        compose.onNode(hasContentDescription("返回")).performClick()
    }

    /**
     * Leaves the screen and enters it again through label, so it is rebuilt and rereads data
     * changed directly in the database.
     */
    private fun reopen(label: String, screen: String) {
        back()
        tap(label)
        waitFor(screen)
    }

    private fun amount(id: String, type: ResourceType) = runBlocking { app.resourceRepository.getResource(id, type)!!.currentAmount }

    /**
     * Inserts an equipped unit with combat power 15 under a random UUID straight through the DAO;
     * status and injury level are stored as strings.
     */
    private fun unit(acc: String, status: String = "IDLE", injury: String? = null): String = runBlocking {
        val id = java.util.UUID.randomUUID().toString()
        db.militaryUnitDao().insert(MilitaryUnitEntity(id = id, accountId = acc, status = status,
            isEquipped = true, combatPower = 15, createdAt = 0, injuryLevel = injury))
        id
    }

    /** The text of the one node showing [part]. */
    private fun textWith(part: String): String = compose.onAllNodes(hasText(part, substring = true)).fetchSemanticsNodes()
        .single().config.getOrNull(SemanticsProperties.Text)!!.joinToString()

    @Test
    fun j17_militaryTutorialOnceTrainEquipTreatAndTooLittleLabourRefused() {
        val acc = startInHub()
        // A lightly injured unit is stored before the screen opens so that treatment has a target.
        unit(acc, status = "INJURED", injury = "LIGHT")

        tap("军事")
        waitFor("军事管理中心指南")
        compose.onNode(isToggleable()).performClick() // 不再显示
        tap("跳过")

        compose.onNode(hasContentDescription("训练新单位")).performClick()
        // The training dialog shows its food row against the current stock, read here from the
        // repository.
        waitFor("粮食: 0 / ${amount(acc, ResourceType.FOOD)}")
        // One tap on + makes the order two units, and labour drops from 10 to 8.
        tap("+")
        tap("确认训练")
        waitFor("成功训练 2 个军事单位")
        assertEquals(8L, amount(acc, ResourceType.LABOR))
        tap("确定")

        tap("装备")
        waitFor("成功装备军事单位")
        // After one equip, military stands at 20; after one treatment below, medical stands at 45.
        assertEquals(20L, amount(acc, ResourceType.MILITARY))
        tap("确定")

        tap("治疗")
        waitFor("成功治疗军事单位（状态: IDLE）")
        assertEquals(45L, amount(acc, ResourceType.MEDICAL))
        tap("确定")

        // Labour set to 1 leaves the same two-unit order short, and the error quotes 2 needed and
        // 1 free. The idle count stays at 3 (the treated unit and the two trained), so the refused
        // order added none.
        runBlocking { app.resourceRepository.updateResourceAmount(acc, ResourceType.LABOR, 1, "test") }
        compose.onNode(hasContentDescription("训练新单位")).performClick()
        tap("+")
        tap("确认训练")
        waitFor("劳动力不足: 需要 2，可用 1", substring = true)
        assertEquals(3, runBlocking { db.militaryUnitDao().getUnitsByStatus(acc, "IDLE") }.size)

        // Hidden for good: the second visit opens without the tutorial.
        reopen("军事", "军事管理中心")
        waitFor("军事管理中心指南", shown = false)
    }

    @Test
    fun j18_explorationDispatchesShowsLiveEventsAndCompletesForGemsOnlyWhenThereAreEnough() {
        val acc = startInHub()
        // This unit's power of 15 is the label tapped next to select it.
        unit(acc)
        tap("探索")
        tap("战斗力 15")
        tapInList("旧时代学校（教育）")
        tapInList("快速探索（2-5 分钟）")
        tapInList("⚔️ 派遣探索")
        waitFor("成功派遣军事单位前往旧时代学校（快速探索）")
        tap("确定")
        waitFor("进行中的任务")
        // Shown once: coming back from another screen does not bring the message back.
        tap("报告")
        back()
        waitFor("进行中的任务")
        settle()
        // Checked directly after settle: the dispatch message must be gone once the hub round-trip
        // has redrawn the list.
        assertFalse(shown(hasText("成功派遣军事单位前往旧时代学校（快速探索）")))

        // Events the running mission has met so far show under it.
        val mission = runBlocking { exploration.getInteractiveMissions(acc) }.single()
        // The events for this mission are produced directly through the use case, and reopening
        // the screen makes it load them.
        runBlocking { UpdateLiveEventsUseCase(exploration, GenerateExplorationEventsUseCase(exploration))(mission.id, 0.3f, 0.2f) }
        reopen("探索", "进行中的任务")
        waitFor("· 探索进度 25%", substring = true)

        // With no gems, the 5-gem instant finish is refused with a balance message, and the dialog
        // is then cancelled.
        tap("⚡ 立即完成（💎 5）")
        tap("确认完成")
        waitFor("宝石余额不足，需要5颗宝石")
        tap("确定")
        tap("取消")

        // Five gems are added as an admin adjustment. Reopening shows a balance of 5, which the
        // instant finish spends down to 0 while completing the mission.
        runBlocking { app.gemAccountRepository.addBalance(acc, 5, GemTransaction.TransactionSource.ADMIN_ADJUSTMENT) }
        reopen("探索", "💎 5")
        tap("⚡ 立即完成（💎 5）")
        tap("确认完成")
        waitFor("探索已完成！获得", substring = true)
        waitFor("💎 0")
        waitFor("进行中的任务", shown = false)
        assertEquals(MissionStatus.COMPLETED, runBlocking { exploration.getMissionById(mission.id)!!.status })
    }

    @Test
    fun j19_j20_missionDetailTicksThenReportsAndTheReportIsClaimedOnce() {
        val acc = startInHub()
        // Two missions are dispatched. The tier-2 hospital one keeps running; the tier-1 school
        // one has its stored times moved to 180 s and 1 s ago, so it is already due when its
        // screen opens.
        runBlocking { exploration.dispatchExploration(acc, unit(acc), ExplorationSiteType.HOSPITAL, ExplorationTier.TIER_2).getOrThrow() }
        val due = runBlocking { exploration.dispatchExploration(acc, unit(acc), ExplorationSiteType.SCHOOL, ExplorationTier.TIER_1).getOrThrow() }
        runBlocking {
            val stored = db.explorationMissionDao().getMissionById(due.id)!!
            val now = System.currentTimeMillis()
            db.explorationMissionDao().update(stored.copy(startTime = now - 180_000, estimatedEndTime = now - 1_000))
        }

        tap("探索")
        tap("旧时代医院")
        // The progress text is captured and then awaited until it changes, which shows the detail
        // screen ticks; the new text also carries the remaining time.
        waitFor("进度 ", substring = true)
        val first = textWith("进度 ")
        waitFor(hasText(first), shown = false)
        assertTrue(textWith("进度 ").contains("· 剩余时间 "))
        back()

        // The finished mission's detail makes its report; the list then offers it for claiming.
        tap("旧时代学校")
        waitFor("探索完成，报告已生成，可在探索界面领取奖励")
        back()
        tap("报告")
        tap("旧时代学校 · 快速探索")
        // The gain is parsed from the single line containing 教育 +, and stored education must rise
        // by exactly that.
        val before = amount(acc, ResourceType.EDUCATION)
        tap("领取奖励")
        waitFor("奖励已领取")
        waitFor("快速探索 · 已完成")
        val gained = textWith("教育 +").substringAfter("+").toLong()
        assertEquals(before + gained, amount(acc, ResourceType.EDUCATION))
        // Once the report is claimed, the mission's unit must no longer be EXPLORING.
        assertNotEquals("EXPLORING", runBlocking { db.militaryUnitDao().getUnitById(due.militaryUnitId)!!.status })
        back()
        waitFor("暂无待领取的探索报告")
    }

    @Test
    fun j21_chestShowsOnTheExplorationScreenOpensFromItsListAndItsGemsFinishAMission() {
        val acc = startInHub()
        val running = runBlocking { exploration.dispatchExploration(acc, unit(acc), ExplorationSiteType.SCHOOL, ExplorationTier.TIER_1).getOrThrow() }
        // Saved as DiscoverTreasureChestUseCase saves the chest a claim finds (the roll: TreasureChestTest);
        // an epic one holds 5-8 gems.
        val chest = TreasureChest.discover(running.id, acc, TreasureRarity.EPIC, listOf(Reward.resource(ResourceType.FOOD, 40)))
        runBlocking { chests.saveChest(chest).getOrThrow() }
        // Read from the saved chest, so the assertions hold whatever count between 5 and 8 the
        // chest holds.
        val gems = chest.getTotalGems()
        val food = amount(acc, ResourceType.FOOD)

        tap("探索")
        // A text of exactly 1 stands for the one pending chest and must disappear once the chest
        // is opened.
        waitFor("1")
        compose.onNode(hasContentDescription("Treasure chests")).performClick()
        tap("打开宝箱")
        waitFor("宝石 x$gems")
        tap("完成")
        waitFor("暂无待领取的宝箱")
        // Opening the epic chest adds 120 food for the 40-food reward it was discovered with.
        assertEquals(food + 120, amount(acc, ResourceType.FOOD))
        back()
        waitFor("💎 $gems")
        waitFor("1", shown = false)

        // The chest's gems pay the 5-gem instant finish, leaving gems minus 5 (for example 7
        // becomes 2), and the running mission completes.
        tap("⚡ 立即完成（💎 5）")
        tap("确认完成")
        waitFor("💎 ${gems - 5}")
        assertEquals(MissionStatus.COMPLETED, runBlocking { exploration.getMissionById(running.id)!!.status })
    }
}
