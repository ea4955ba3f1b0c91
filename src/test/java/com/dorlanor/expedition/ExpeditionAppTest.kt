package com.dorlanor.expedition

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.MainActivity
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import com.dorlanor.data.repository.CombatRepositoryImpl
import com.dorlanor.data.repository.ExplorationRepositoryImpl
import com.dorlanor.data.repository.MilitaryRepositoryImpl
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.model.GemTransaction
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.GenerateExplorationEventsUseCase
import com.dorlanor.domain.usecase.ProcessExplorationCompletionUseCase
import com.dorlanor.domain.usecase.UpdateLiveEventsUseCase
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.resetWorkManager
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.util.combat.CombatCalculator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J17-J20 driven through the app from its start: welcome → guest → hub → military / exploration. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ExpeditionAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    private var scenario: ActivityScenario<MainActivity>? = null

    // A second handle on the app's database file, for what the screens cannot make (units in a
    // given state, missions at a given time); used before the screen that reads it opens.
    private val db: AppDatabase = AppModule().provideAppDatabase(ApplicationProvider.getApplicationContext<Context>())
    private val exploration = MilitaryRepositoryImpl(db.militaryUnitDao(), app.resourceRepository).let { military ->
        ExplorationRepositoryImpl(db.explorationMissionDao(), db.militaryUnitDao(), app.resourceRepository,
            ProcessExplorationCompletionUseCase(CombatRepositoryImpl(CombatCalculator()), military, app.resourceRepository))
    }

    @After
    fun tearDown() {
        scenario?.close()
        db.close()
        resetWorkManager()
    }

    private fun startInHub(): String {
        PreferencesManager(app).setPolicyAgreed(true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("稍后再说").performClick()
        button("游客模式").performClick()
        waitFor("资源")
        return app.sessionRepository.getCurrentSession()!!.userAccount.id
    }

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        // View models wait on the main looper's clock, which only moves when told.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun button(text: String): SemanticsNodeInteraction = compose.onNode(hasText(text) and hasClickAction())

    private fun amount(id: String, type: ResourceType) = runBlocking { app.resourceRepository.getResource(id, type)!!.currentAmount }

    private fun unit(acc: String, status: String = "IDLE", equipped: Boolean = true, injury: String? = null): String = runBlocking {
        val id = java.util.UUID.randomUUID().toString()
        db.militaryUnitDao().insert(MilitaryUnitEntity(id = id, accountId = acc, status = status,
            isEquipped = equipped, combatPower = if (equipped) 15 else 10, createdAt = 0, injuryLevel = injury))
        id
    }

    /** The text of the one node showing [part]. */
    private fun textWith(part: String): String = compose.onAllNodesWithText(part, substring = true).fetchSemanticsNodes()
        .single().config.getOrNull(SemanticsProperties.Text)!!.joinToString()

    @Test
    fun militaryShowsTheTutorialOnceAndTrainsEquipsTreatsOrRefuses() {
        val acc = startInHub()
        unit(acc, status = "INJURED", injury = "LIGHT")

        button("军事").performClick()
        waitFor("军事管理中心指南")
        compose.onNode(isToggleable()).performClick() // 不再显示
        button("跳过").performClick()

        compose.onNodeWithContentDescription("训练新单位").performClick()
        button("+").performClick()
        button("确认训练").performClick()
        waitFor("成功训练 2 个军事单位")
        assertEquals(8L, amount(acc, ResourceType.LABOR))
        button("确定").performClick()

        compose.onAllNodes(hasText("装备") and hasClickAction())[0].performClick()
        waitFor("成功装备军事单位")
        assertEquals(20L, amount(acc, ResourceType.MILITARY))
        button("确定").performClick()

        button("治疗").performClick()
        waitFor("成功治疗军事单位（状态: IDLE）")
        assertEquals(45L, amount(acc, ResourceType.MEDICAL))
        button("确定").performClick()

        runBlocking { app.resourceRepository.updateResourceAmount(acc, ResourceType.LABOR, 1, "test") }
        compose.onNodeWithContentDescription("训练新单位").performClick()
        button("+").performClick()
        button("确认训练").performClick()
        waitFor("劳动力不足: 需要 2，可用 1", substring = true)
        assertEquals(3, runBlocking { db.militaryUnitDao().getUnitsByStatus(acc, "IDLE") }.size)

        // Hidden for good: the second visit opens without the tutorial.
        compose.onNodeWithContentDescription("返回").performClick()
        button("军事").performClick()
        waitFor("军事管理中心")
        compose.onNodeWithText("军事管理中心指南").assertDoesNotExist()
    }

    @Test
    fun explorationDispatchesShowsLiveEventsAndCompletesForGems() {
        val acc = startInHub()
        unit(acc)
        button("探索").performClick()
        waitFor("战斗力 15")
        button("战斗力 15").performClick()
        button("旧时代学校（教育）").performClick()
        button("快速探索（2-5 分钟）").performClick()
        button("⚔️ 派遣探索").performClick()
        waitFor("成功派遣军事单位前往旧时代学校（快速探索）")
        button("确定").performClick()
        waitFor("进行中的任务")

        // Events the running mission has met so far show under it.
        val mission = runBlocking { exploration.getInteractiveMissions(acc) }.single()
        runBlocking { UpdateLiveEventsUseCase(exploration, GenerateExplorationEventsUseCase(exploration))(mission.id, 0.3f, 0.2f) }
        compose.onNodeWithContentDescription("返回").performClick()
        button("探索").performClick()
        waitFor("· 探索进度 25%", substring = true)

        button("⚡ 立即完成（💎 5）").performClick()
        button("确认完成").performClick()
        waitFor("宝石余额不足，需要5颗宝石")
        button("确定").performClick()
        button("取消").performClick()

        runBlocking { app.gemAccountRepository.addBalance(acc, 5, GemTransaction.TransactionSource.ADMIN_ADJUSTMENT) }
        compose.onNodeWithContentDescription("返回").performClick()
        button("探索").performClick()
        waitFor("💎 5")
        button("⚡ 立即完成（💎 5）").performClick()
        button("确认完成").performClick()
        waitFor("探索已完成！获得 1 种奖励")
        waitFor("💎 0")
        compose.onNodeWithText("进行中的任务").assertDoesNotExist()
        assertEquals(MissionStatus.COMPLETED, runBlocking { exploration.getMissionById(mission.id)!!.status })
    }

    @Test
    fun missionDetailTicksThenReportsAndTheReportIsClaimed() {
        val acc = startInHub()
        val running = runBlocking { exploration.dispatchExploration(acc, unit(acc), ExplorationSiteType.HOSPITAL, ExplorationTier.TIER_2).getOrThrow() }
        val due = runBlocking { exploration.dispatchExploration(acc, unit(acc), ExplorationSiteType.SCHOOL, ExplorationTier.TIER_1).getOrThrow() }
        runBlocking {
            val stored = db.explorationMissionDao().getMissionById(due.id)!!
            val now = System.currentTimeMillis()
            db.explorationMissionDao().update(stored.copy(startTime = now - 180_000, estimatedEndTime = now - 1_000))
        }

        button("探索").performClick()
        waitFor("旧时代医院")
        button("旧时代医院").performClick()
        waitFor("剩余时间", substring = true)
        val first = textWith("剩余时间")
        Thread.sleep(1_100)
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); textWith("剩余时间") != first }
        assertTrue(textWith("剩余时间"), textWith("剩余时间").startsWith("进度 "))
        compose.onNodeWithContentDescription("返回").performClick()

        // The finished mission's detail makes its report; the list then offers it for claiming.
        waitFor("旧时代学校")
        button("旧时代学校").performClick()
        waitFor("探索完成，报告已生成，可在探索界面领取奖励")
        compose.onNodeWithContentDescription("返回").performClick()
        button("报告").performClick()
        waitFor("旧时代学校 · 快速探索")
        button("旧时代学校 · 快速探索").performClick()
        val before = amount(acc, ResourceType.EDUCATION)
        button("领取奖励").performClick()
        waitFor("奖励已领取")
        val gained = textWith("教育 +").substringAfter("+").toLong()
        assertEquals(before + gained, amount(acc, ResourceType.EDUCATION))
        compose.onNodeWithText("单位状态：", substring = true).assertExists()
        assertNotEquals("EXPLORING", runBlocking { db.militaryUnitDao().getUnitById(due.militaryUnitId)!!.status })
        compose.onNodeWithContentDescription("返回").performClick()
        waitFor("暂无待领取的探索报告")
    }
}
