package com.dorlanor.ui.building

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.MainActivity
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.awaitFirstConsumption
import com.dorlanor.ui.onboarding.PreferencesManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J15 and J16 from the app's start (guest), with the completions J42/J43/J44 run by the app's own
 * WorkManager and worker factory once their delay has passed.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", instrumentedPackages = ["androidx.work"])
class BuildingsAndResearchAppTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val app get() = context as DorlaNorApp

    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) = rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()

    /** Lets [duration] of device time pass, so jobs whose delay ends within it run. */
    private fun letTimePass(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        rule.waitForIdle()
    }

    /** Waits for background jobs; a worker is started from the main looper, which is idled meanwhile. */
    private fun waitForJobs(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    private fun enterAsGuest(hubButton: String): String {
        PreferencesManager(context).setPolicyAgreed(true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        click("游客模式")
        waitFor(hubButton)
        val account = app.sessionRepository.getCurrentSession()!!.userAccount.id
        rule.awaitFirstConsumption(context, account)
        click(hubButton)
        return account
    }

    private fun food(account: String) = runBlocking { app.resourceRepository.getResource(account, ResourceType.FOOD)!!.currentAmount }

    @Test
    fun buildingsAreBuiltUpgradedAndStaffed() {
        val account = enterAsGuest("建筑")
        waitFor("建筑管理指南")
        rule.onNode(isToggleable()).performClick()
        click("知道了")
        waitFor("统计：共 5 座")

        // Build a house: its cost is taken and it waits for its build time (J43).
        click("建造新建筑")
        click("🏠 住宅 — 增加劳动力上限")
        waitFor("开始建造：住宅，需要等待 5 分钟")
        assertEquals(50L, food(account))
        waitFor("Lv.1 · 建造中")

        // Upgrade the farm (cost from UpgradeCostCalculator: 30 food, 5 education); J42 raises the level.
        click("🌾 农场")
        click("升级")
        click("确认升级")
        waitFor("升级成功：农场 → 2级")
        assertEquals(20L, food(account))

        // 20 food left: a second house (40) is refused with a message.
        click("建造新建筑")
        click("🏠 住宅 — 增加劳动力上限")
        waitFor("建造失败：资源不足，建造住宅需要：食物 40，医疗 10")
        assertEquals(20L, food(account))

        // Labour: 4 of the 10 free go to the school; the temple then has 6 to give.
        click("🏫 学校")
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        click("分配劳动力 (4人)")
        waitFor("已分配 4 名劳动力")
        click("取消")
        waitFor("已分配劳动力 4 · 可用劳动力 6")
        click("⛪ 神庙")
        rule.onNodeWithText("0 / 6").assertExists()
        rule.onNodeWithText("已分配 4 名劳动力").assertDoesNotExist()
        click("取消")

        // The house's build time is over (set in the database); letting the delays pass runs
        // both jobs through the app's worker factory.
        val db = AppModule().provideAppDatabase(context)
        runBlocking {
            val house = db.buildingDao().getAllByAccount(account).single { it.buildStatus.name == "IN_PROGRESS" }
            db.buildingDao().update(house.copy(buildCompleteTime = System.currentTimeMillis() - 1))
        }
        db.close()
        letTimePass(Duration.ofMinutes(6))
        waitForJobs {
            rule.onAllNodes(hasText("Lv.2 · 已完成")).fetchSemanticsNodes().size == 1 &&
                rule.onAllNodes(hasText("Lv.1 · 建造中")).fetchSemanticsNodes().isEmpty()
        }

        // "不再显示" was ticked: the guide does not come back on the next visit.
        back()
        waitFor("建筑")
        click("建筑")
        waitFor("统计：共 6 座")
        rule.onNodeWithText("建筑管理指南").assertDoesNotExist()
    }

    @Test
    fun researchStartsCompletesAndUnlocksItsDependant() {
        val account = enterAsGuest("科技")
        waitFor("研究指南")
        click("知道了")
        waitFor("正在研究 0 / 3 个")

        click("农业科技I")
        click("开始研究")
        waitFor("研究开始成功：agriculture_1_basic")
        waitFor("正在研究 1 / 3 个")
        assertEquals(40L, food(account))

        // Education is spent: the next research is refused with a message.
        click("医疗科技I")
        click("开始研究")
        waitFor("教育资源不足")

        // Research time over (set in the database): J44 completes it and unlocks 农业科技II.
        val db = AppModule().provideAppDatabase(context)
        runBlocking {
            val tech = db.technologyDao().getById(account, "agriculture_1_basic")!!
            db.technologyDao().update(tech.copy(researchCompleteTime = System.currentTimeMillis() - 1))
        }
        db.close()
        letTimePass(Duration.ofMinutes(11))
        waitForJobs { runBlocking { app.technologyRepository.getCompletedIds(account) } == listOf("agriculture_1_basic") }
        // The tree is read on entering the screen.
        back()
        waitFor("科技")
        click("科技")
        waitFor("正在研究 0 / 3 个")
        click("农业科技II")
        rule.onNodeWithText("开始研究").assertExists()
    }
}
