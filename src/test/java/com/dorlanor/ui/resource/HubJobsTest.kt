/*
 * Drives the app through MainActivity on the application's own object graph and checks the
 * resource hub: its list and subsystem entries, recruiting labour, the resource detail, export and
 * import through the document picker, and the change history. Each test starts through startInHub,
 * which marks the policy as agreed, freezes the compose clock, enters as guest and returns the
 * session's account id. From then on the UI is stepped by waitFor, which polls the semantics tree
 * while advancing the frozen clock, so every tap and check waits on visible text rather than on
 * fixed delays. Repository reads and writes through runBlocking cross-check the screen against the
 * stored amounts.
 */
package com.dorlanor.ui.resource

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J10-J14 through the app from its start (MainActivity on DorlaNorApp's object graph). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HubJobsTest {
    /**
     * The rule is empty because ActivityScenario launches the activity in launch; compose lookups
     * then see whatever content MainActivity sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application under AppTestRunner; the tests reach its sessionRepository and
     * resourceRepository directly to read and set stored values.
     */
    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    /**
     * Set by launch and closed in tearDown; it stays null when a test fails before launching,
     * hence the safe call.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    private fun launch(): ActivityScenario<MainActivity> {
        // Written before the activity starts, so the app opens past the agreement onto the guest
        // choice.
        PreferencesManager(app).setPolicyAgreed(true)
        // The clock moves only when told (a screen with a running timer would never count as idle).
        compose.mainClock.autoAdvance = false
        // Keeps the scenario so back, pick and tearDown can reach the running activity.
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /** Starts the app past the agreement and continues as guest into the hub. */
    private fun startInHub(): String {
        launch()
        tap("游客模式")
        waitFor("招募")
        // The double-bang fails the test if no session exists once the hub shows;
        // awaitFirstConsumption is called with the id before any test reads or changes amounts.
        return app.sessionRepository.getCurrentSession()!!.userAccount.id.also { compose.awaitFirstConsumption(app, it) }
    }

    /**
     * Counts matching nodes instead of asserting, so an absent text yields false rather than a
     * failure; with part true a text that merely contains the value also counts.
     */
    private fun shown(text: String, part: Boolean = false) = compose.onAllNodesWithText(text, substring = part).fetchSemanticsNodes().isNotEmpty()

    /** Lets the app run (background work and frames) until [text] (or a text holding it) is shown, or no longer shown. */
    private fun waitFor(text: String, shown: Boolean = true, part: Boolean = false) {
        // A ten-second wall-clock limit; each pass sleeps 50 ms and moves the frozen clock 50 ms,
        // so about 200 passes fit before check fails, naming the text and whether it never
        // appeared or never went away.
        val end = System.currentTimeMillis() + 10_000
        while (shown(text, part) != shown) {
            check(System.currentTimeMillis() < end) { "'$text' ${if (shown) "never shown" else "still shown"}" }
            Thread.sleep(50)
            // Needed because autoAdvance is off: without it, animations and delayed recompositions
            // would not move.
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
        }
    }

    /**
     * Requiring a click action keeps a plain-text copy of the label from being matched along with
     * the button, which would make onNode fail on two nodes.
     */
    private fun button(text: String): SemanticsNodeInteraction = compose.onNode(hasText(text) and hasClickAction())

    private fun tap(text: String) {
        // Waiting first keeps a tap made right after navigation from failing on a node that is not
        // composed yet.
        waitFor(text)
        button(text).performClick()
    }

    /**
     * Goes through the activity's back dispatcher, as a system back press would, so the app's own
     * back handlers decide which screen closes.
     */
    private fun back() = scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /**
     * Reads the stored amount, not the screen; the double-bang fails the test if the resource row
     * is missing.
     */
    private fun amount(id: String, type: ResourceType) = runBlocking { app.resourceRepository.getResource(id, type)!!.currentAmount }

    /**
     * getOrThrow turns a failed update into a test failure instead of an ignored Result.
     */
    private fun setAmount(id: String, type: ResourceType, amount: Long) =
        runBlocking { app.resourceRepository.updateResourceAmount(id, type, amount, "test").getOrThrow() }

    @Test
    fun j10_hubListsTheAccountsResourcesFollowsTheirChangesAndOpensEachSubsystem() {
        val id = startInHub()
        // Waiting on an amount rather than a label makes sure the values have loaded before the
        // labels and amounts are checked.
        waitFor("90 / 1000")
        listOf("食物", "医疗", "教育", "信仰", "军事物资", "劳动力", "90 / 1000", "10 / 100").forEach { assertTrue(it, shown(it)) }
        // Changed in the repository, not through the UI, so the wait shows that the hub follows
        // stored changes by itself.
        setAmount(id, ResourceType.FOOD, 250)
        waitFor("250 / 1000")

        // Each entry is paired with a text only its screen shows; the loop opens it, goes back,
        // and waits for that text to vanish and for the recruit entry to return before the next
        // entry.
        mapOf(
            "军事" to "军事管理中心", "探索" to "选择探索地点", "建筑" to "建筑管理",
            "科技" to "技术树", "社交" to "社交中心", "设置" to "应用信息"
        ).forEach { (label, screen) ->
            tap(label)
            waitFor(screen)
            back()
            waitFor(screen, shown = false)
            waitFor("招募")
        }
    }

    @Test
    fun j11_recruitingTakesTenFoodAndFiveMedicalEachAndTooFewIsRefusedWithAMessage() {
        val id = startInHub()
        tap("招募")
        waitFor("招募劳动力")
        // The slider stops on whole counts.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        // Progress 3 puts the button text at 招募 3 人; at 10 food and 5 medical each, labour goes 10
        // → 13, food 90 → 60 and medical 50 → 35.
        tap("招募 3 人")
        waitFor("13 / 100")
        assertEquals(60L, amount(id, ResourceType.FOOD))
        assertEquals(35L, amount(id, ResourceType.MEDICAL))

        // Food 5 is below the 10 a single recruit costs, so the shortage message must name both
        // numbers and the one-person button must be disabled.
        setAmount(id, ResourceType.FOOD, 5)
        waitFor("5 / 1000")
        tap("招募")
        waitFor("⚠️ 食物不足（当前 5，需要至少 10）")
        button("招募 1 人").assertIsNotEnabled()
        // Labour is still 13, so the refused attempt spent nothing.
        assertEquals(13L, amount(id, ResourceType.LABOR))
    }

    @Test
    fun j12_tappingAResourceShowsItsDetailUntilItIsDismissed() {
        startInHub()
        tap("医疗")
        waitFor("当前数量：50 / 1000")
        // It stays open while time passes.
        repeat(10) { compose.mainClock.advanceTimeBy(200); compose.waitForIdle() }
        // Still present after 2 s of clock time (10 × 200 ms), so the detail does not close on a
        // timer.
        compose.onNodeWithText("当前数量：50 / 1000").assertExists()
        tap("关闭")
        waitFor("当前数量：50 / 1000", shown = false)
    }

    /** Answers the file picker the screen just opened (a [action] request) with [document]. */
    private fun pick(action: String, document: Uri) = scenario!!.onActivity {
        // Robolectric records activities started for result instead of running them; this takes
        // the latest request, checks its action and feeds the document URI back as RESULT_OK, as a
        // picker would.
        val request = shadowOf(it).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
    }

    @Test
    fun j13_settingsExportsTheResourcesToAFileThatImportsThemBackAndRefusesAnyOtherFile() {
        val id = startInHub()
        // The document the system picker creates, here backed by a file.
        val file = File(app.cacheDir, "doomsday_fortress_resources_1.json")
        val document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F${file.name}")
        // The shadow content resolver opens streams on this URI from the backing file, so the
        // app's export writes to that file and a later import reads from it.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(document) { FileOutputStream(file) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(document) { FileInputStream(file) }
        tap("设置")
        tap("导出/导入资源")
        tap("导出资源数据")
        pick(Intent.ACTION_CREATE_DOCUMENT, document)
        // part is true because the message goes on past the counts; the byte size that ends it is
        // checked next against the file length.
        waitFor("已导出到 ${file.name}：资源 6 项，建筑 8 项，", part = true)
        assertTrue(shown("${file.length()} 字节", part = true))
        val json = Json.parseToJsonElement(file.readText()).jsonObject
        assertEquals(id, json["accountId"]!!.jsonPrimitive.content)
        // One entry per ResourceType, in declaration order.
        assertEquals(ResourceType.entries.map { it.name }, json["resources"]!!.jsonArray.map { it.jsonObject["resourceType"]!!.jsonPrimitive.content })

        tap("选择文件导入")
        // A plain text file through a file URI must be refused with an import failure message.
        pick(Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(File(app.cacheDir, "notes.txt").apply { writeText("not an export") }))
        waitFor("导入失败：", part = true)

        back()
        waitFor("导入资源", shown = false)
        back()
        waitFor("应用信息", shown = false)
        // Recruiting one after the export moves labour 10 → 11, food 90 → 80 and medical 50 → 45,
        // which the import then has to undo.
        tap("招募")
        tap("招募 1 人")
        waitFor("11 / 100")
        tap("设置")
        tap("导出/导入资源")
        tap("选择文件导入")
        pick(Intent.ACTION_OPEN_DOCUMENT, document)
        // Importing the earlier export puts labour back at 10, food at 90 and medical at 50,
        // checked on the hub and in the repository.
        waitFor("已导入：资源 6 项，建筑 8 项")
        back()
        waitFor("导入资源", shown = false)
        back()
        waitFor("10 / 100")
        assertEquals(90L, amount(id, ResourceType.FOOD))
        assertEquals(50L, amount(id, ResourceType.MEDICAL))
    }

    @Test
    fun j14_theResourceDetailOpensItsChangeHistoryWithReasonsAndFilters() {
        startInHub()
        // The starting amounts' entries are removed, as the cleanup job does once they are old.
        AppModule().provideAppDatabase(app).apply { runBlocking { resourceLogDao().deleteOldLogs(System.currentTimeMillis() + 1) } }.close()
        tap("招募")
        tap("招募 1 人")
        waitFor("11 / 100")
        tap("食物")
        tap("变动记录")
        // The history opens on the tapped resource, so food's -10 from the recruit is listed and
        // medical's -5 is not.
        waitFor("资源消耗")
        // The hub's settings entry disappearing shows that the history screen has replaced the
        // hub.
        waitFor("设置", shown = false)
        assertTrue(shown("食物  -10（90 → 80）", part = true))
        assertTrue(!shown("医疗  -5", part = true))
        tap("信仰")
        // Faith had no changes, so its filter shows the empty message.
        waitFor("最近7天没有资源变动")
        tap("全部")
        waitFor("招募劳动力")
        // With every resource shown, the labour and medical entries of the same recruit appear
        // together, each with its before and after amounts.
        assertTrue(shown("劳动力  +1（10 → 11）", part = true) && shown("医疗  -5（50 → 45）", part = true))
    }
}
