/*
 * Runs each social feature through the real MainActivity, with a Compose rule attached to whatever
 * activity the scenario launches. openSocialHub sets the two preferences, enters as guest, calls
 * awaitFirstConsumption for the guest and opens the hub. Each test then drives one screen by its
 * visible text and answers file pickers through the shadow activity. Balances are checked through
 * the app's own repositories. Files are written to and found in the app's external files
 * directory, where the screens also save, so saved files are picked out by their ending.
 */
package com.dorlanor.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.MainActivity
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.model.social.GiftCode
import com.dorlanor.domain.usecase.GenerateInviteCodeUseCase
import com.dorlanor.domain.usecase.social.CreateCardUseCase
import com.dorlanor.domain.usecase.social.ExportReportUseCase
import com.dorlanor.domain.usecase.social.ImportCardUseCase
import com.dorlanor.domain.usecase.social.ImportReportUseCase
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.awaitFirstConsumption
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.util.backup.BackupReminderManager
import com.dorlanor.util.compression.GzipCompressor
import com.dorlanor.util.crypto.FileEncryptionUtil
import com.dorlanor.util.qr.QRCodeScanner
import com.dorlanor.util.serialization.CardFileSerializer
import com.dorlanor.util.serialization.GiftCodeSerializer
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J22-J30 through the app: MainActivity on a fresh install (policies agreed, no backup reminder),
 * "游客模式" into the game hub, "社交" into the social hub, then each job's screen. Files a player
 * would pick are answered to the app's own file picker (GetContent) with a file Uri.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SocialAppTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The application object, cast so the tests can reach its repositories alongside the UI.
     */
    private val app get() = context as DorlaNorApp
    /**
     * This is set by openSocialHub or the registration test; pick and the back presses need it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun openSocialHub() {
        // Both preferences are set before launch so those prompts do not stand between launch and
        // the guest button.
        PreferencesManager(context).setPolicyAgreed(true)
        BackupReminderManager(context).dismissReminder()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("游客模式").performClick()
        waitFor("社交")
        rule.awaitFirstConsumption(context, guestId())
        rule.onNodeWithText("社交").performClick()
        waitFor("社交中心")
    }

    private fun open(feature: String) = click(feature)

    private fun waitFor(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Taps the clickable node showing [text], scrolling it into view where it sits in a scrolling list. */
    private fun click(text: String) {
        // Takes the first node that both shows the text and is clickable, so the same words shown
        // as plain text elsewhere are skipped.
        val node = rule.onAllNodes(hasText(text) and hasClickAction())[0]
        try {
            node.performScrollTo()
        } catch (_: AssertionError) {
            // not in a scrolling container
        }
        node.performClick()
        // Lets the click's recomposition and started work settle before the next step.
        rule.waitForIdle()
    }

    private fun type(field: String, value: String) =
        rule.onAllNodes(hasSetTextAction() and hasText(field))[0].performTextReplacement(value)

    /** Answers the file picker the screen just opened with [file]. */
    private fun pick(file: File) {
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            // This is the intent the screen started for a result, and it must be a GET_CONTENT
            // request.
            val request = shadow.nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            // The result is handed back with a file Uri as its data, the shape a picker's answer
            // takes.
            shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        rule.waitForIdle()
    }

    /**
     * The current session's account: openSocialHub makes it the guest, and switchTo changes it.
     */
    private fun guestId() = app.sessionRepository.getCurrentSession()!!.userAccount.id
    /**
     * Balances are read from the repository for the current account, not from the screen.
     */
    private fun food() = runBlocking { app.resourceRepository.getResource(guestId(), ResourceType.FOOD)!!.currentAmount }
    private fun medical() = runBlocking { app.resourceRepository.getResource(guestId(), ResourceType.MEDICAL)!!.currentAmount }
    private fun outFile(name: String) = File(context.getExternalFilesDir(null), name)

    /** Another player on this device (an account with its starting resources); [switchTo] makes it the current one. */
    private fun newPlayer(name: String) = runBlocking {
        // Creating the account and then calling initializeResources gives the new player the
        // starting balances.
        app.userRepository.createAccount(name, "Secret-pass-9").getOrThrow().also { app.resourceRepository.initializeResources(it.id).getOrThrow() }
    }
    private fun switchTo(account: UserAccount) = app.sessionRepository.createSession(account)

    @Test
    fun j22_hubListsItsFeaturesAndOpensEachRoute() {
        openSocialHub()
        // Each pair is a hub entry and a text that only its screen shows.
        val screens = listOf(
            "城堡名片" to "生成名片", "查看名片" to "选择名片文件", "赠送礼包" to "生成礼包",
            "领取礼包" to "选择礼包文件", "战报" to "选择战报文件", "礼包码" to "兑换", "交易" to "创建交易",
            "邀请码" to "生成我的邀请码"
        )
        for ((feature, shown) in screens) {
            open(feature)
            waitFor(shown)
            // Pressing back returns to the hub, so the next entry is opened from there.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("社交中心")
        }
    }

    @Test
    fun j23_cardIsCreatedShownAsQrAndSaved() {
        openSocialHub()
        open("城堡名片")
        type("领地名称（留空使用用户名）", "Northwatch")
        click("生成名片")
        waitFor("名片已生成")
        rule.onNodeWithText("人口: 10").assertExists()
        rule.onNodeWithText("食物: 90", substring = true).assertExists()
        // The QR image on screen reads back as the same card.
        var qr: BitmapDrawable? = null
        // The QR is an ImageView in the view tree, not a Compose node, so imageIn searches the
        // decor view for it.
        scenario.onActivity { qr = imageIn(it.window.decorView)?.drawable as BitmapDrawable? }
        // The cast fails the test if the bitmap does not scan as a single code.
        val scanned = QRCodeScanner.scanSingle(qr!!.bitmap) as QRCodeScanner.ScanResult.Success
        // The scanned data, decoded to bytes, must import as a card.
        val fromQr = runBlocking { ImportCardUseCase()(QRCodeScanner.decodeToBytes(scanned.data)) } as ImportCardUseCase.ImportResult.Success
        click("保存名片文件")

        // Exactly one saved file may end with the territory name and the card extension; single
        // fails on none or several.
        val saved = context.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith("_Northwatch.dfcard") }
        // The saved file and the QR must carry the same card.
        assertEquals(ImportCardUseCase.ImportResult.Success(fromQr.cardFile), runBlocking { ImportCardUseCase()(saved.readBytes()) })
        assertEquals("Northwatch", fromQr.cardFile.territoryName)
    }

    @Test
    fun j24_savedCardIsViewedTamperedIsRefusedAndTheScannerOpens() {
        openSocialHub()
        val card = runBlocking {
            // The card is built for the guest through the use case, outside the UI.
            CreateCardUseCase(app.sessionRepository, app.resourceRepository, app.buildingRepository)("Eastgate").getOrThrow()
        }
        val file = outFile("eastgate.dfcard").apply { writeBytes(CardFileSerializer.serializeAndCompress(card)) }
        val tampered = outFile("tampered.dfcard").apply {
            // This is the same card with only the population changed, and the screen must report
            // it as tampered.
            writeBytes(CardFileSerializer.serializeAndCompress(card.copy(population = 9999)))
        }
        open("查看名片")
        click("选择名片文件")
        pick(file)
        waitFor("Eastgate")
        rule.onNodeWithText("等级: ${card.level}").assertExists()
        click("查看其他名片")
        click("选择名片文件")
        pick(tampered)
        waitFor("名片文件已被篡改")
        // From the error screen, retry leads back to the choices, and the cancel button shows the
        // scanner has opened.
        click("重试")
        click("扫描二维码")
        rule.onNodeWithText("取消扫描").assertExists()
    }

    @Test
    fun j25_giftWithinLimitsGivesEncryptedFileAndQr() {
        openSocialHub()
        open("赠送礼包")
        // The first field showing 0 is the food amount, as the error naming f shows. 1001 is one
        // over its 1000 cap.
        type("0", "1001")
        click("生成礼包")
        waitFor("f 资源数量超过上限 (1000)")
        // That field now shows 1001, so it is found by that text.
        type("1001", "40")
        click("生成礼包")
        waitFor("礼包已生成")
        rule.onNodeWithText("食物: 40").assertExists()
        rule.onNode(hasContentDescription("礼包二维码")).assertExists()
        click("保存礼包文件")
        // The gift is saved with a .jpg ending, and single requires it to be the only such file.
        val saved = context.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith(".jpg") }
        // Decrypting with the app's gift key and then gunzipping gives the gift JSON with the food
        // amount.
        val plain = FileEncryptionUtil.decrypt(saved.readBytes(), FileEncryptionUtil.getGiftEncryptionKey(context))
        assertTrue(String(GzipCompressor.decompress(plain)).contains("\"f\":40"))
    }

    @Test
    fun j26_giftFileCreditsOnceAndACorruptedOneIsRefused() {
        openSocialHub()
        open("赠送礼包")
        type("0", "40")
        click("生成礼包")
        waitFor("礼包已生成")
        click("保存礼包文件")
        val gift = context.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith(".jpg") }
        click("完成")
        // The balance is read after the gift was created, so it is the base for the credit checked
        // below.
        val before = food()

        open("领取礼包")
        click("选择礼包文件")
        pick(gift)
        waitFor("礼包领取成功！")
        // Importing the saved gift adds its 40 food to that base.
        assertEquals(before + 40, food())
        click("完成")
        open("领取礼包")
        click("选择礼包文件")
        pick(gift)
        waitFor("该礼包已使用过")
        // Byte 20 is raised by one, with toByte wrapping on overflow. The file no longer reads,
        // and food stays unchanged.
        val corrupted = outFile("corrupted.jpg").apply { writeBytes(gift.readBytes().also { it[20] = (it[20] + 1).toByte() }) }
        click("选择礼包文件")
        pick(corrupted)
        waitFor("礼包文件解析失败")
        assertEquals(before + 40, food())
    }

    @Test
    fun j27_reportIsImportedShownExportedAndSaved() {
        openSocialHub()
        // This is the same report the rules test uses, exported the way a player would share it.
        val report = ReportRulesTest.sampleReport()
        val file = outFile("shared.dfreport").apply { writeBytes(runBlocking { ExportReportUseCase()(report).getOrThrow() }) }
        val broken = outFile("broken.dfreport").apply { writeBytes("not a report".toByteArray()) }
        open("战报")
        click("选择战报文件")
        pick(broken)
        waitFor("战报文件解析失败")
        click("重试")
        click("选择战报文件")
        pick(file)
        // The winner line names the attacker's territory, because the result's winner is the
        // attacker.
        waitFor("Northwatch 获胜")
        rule.onNodeWithText("伤亡: 进攻方 2，防守方 9").assertExists()
        rule.onNodeWithText("奖励: 食物 +60").assertExists()
        click("生成分享二维码")
        waitFor("保存战报文件")
        // The QRs are numbered, and the first one is labelled 1.
        rule.onNode(hasContentDescription("战报二维码 1")).assertExists()
        click("保存战报文件")
        // The report is saved under its battle id.
        val saved = outFile("battle-42.dfreport")
        assertEquals(ImportReportUseCase.ImportResult.Success(report), runBlocking { ImportReportUseCase()(saved.readBytes()) })
    }

    @Test
    fun j28_giftCodeIsRedeemedOnceAndRefusedAfter() {
        openSocialHub()
        // This is the same string form as the rules test builds, with a use limit of 100.
        val code = "DF-" + Base64.getEncoder().encodeToString(
            GiftCodeSerializer.serialize(GiftCode("DF-SPRING25-A1", mapOf("f" to 200), "2099-01-01T00:00:00Z", 100, "unsigned")).toByteArray()
        )
        val before = food()
        open("礼包码")
        type("礼包码", code)
        click("兑换")
        waitFor("兑换成功！获得：食物 +200")
        // Food rises by exactly the 200 in the code.
        assertEquals(before + 200, food())
        type("礼包码", code)
        click("兑换")
        waitFor("此礼包码已使用")
        type("礼包码", "DF-NOTACODE")
        click("兑换")
        waitFor("礼包码无效或已过期")
        assertEquals(before + 200, food())
    }

    @Test
    fun j30_tradeRunsItsThreeFilesBetweenTwoPlayers() {
        openSocialHub()
        val requester = app.sessionRepository.getCurrentSession()!!.userAccount
        val partner = newPlayer("partner")
        open("交易")
        // The form starts with every kind offered and food and medical asked; keep 40 food for 30 medical.
        for ((from, to) in listOf("50" to "0", "50" to "0", "20" to "0", "20" to "0", "30" to "0", "100" to "40", "100" to "30")) type(from, to)
        click("创建交易")
        // The summary shows both sides of the trade.
        waitFor("提供: 食物: 40\n需求: 医疗: 30")
        rule.onNode(hasContentDescription("交易二维码 1")).assertExists()
        click("保存交易请求文件")
        val request = context.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith(".dftrade") }
        click("返回")

        // Only the session moves to the partner, so the same screen then reads the request as the
        // other player.
        switchTo(partner)
        open("交易")
        click("选择交易请求文件")
        pick(request)
        waitFor("交易已确认！")
        click("保存交易确认文件")
        val confirmation = context.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith(".dfconfirm") }
        click("返回")

        switchTo(requester)
        fun complete(file: File) {
            open("交易")
            click("选择交易确认文件")
            pick(file)
        }
        complete(confirmation)
        waitFor("获得: 医疗: 30")
        // The requester had 50 starting medical, plus 30 from the trade gives 80.
        assertEquals(80L, medical())
        click("完成")
        complete(confirmation)
        // The same confirmation a second time is refused as already completed.
        waitFor("该交易已完成")
        // One byte of the confirmation changed (the medical asked, 30 to 90).
        val changed = GzipCompressor.decompressToString(confirmation.readBytes()).replace("\"m\":30", "\"m\":90")
        click("选择交易确认文件")
        pick(outFile("changed.dfconfirm").apply { writeBytes(GzipCompressor.compressString(changed)) })
        // The edited file is refused as tampered, and medical stays at 80.
        waitFor("交易文件已被篡改")
        assertEquals(80L, medical())
    }

    @Test
    fun j29_inviteScreenShowsTheOwnCodeAndAnotherPlayerRedeemsIt() {
        openSocialHub()
        open("邀请码")
        click("生成我的邀请码")
        waitFor("我的邀请码: ")
        // The code is the node's text after the label's colon and space.
        val code = rule.onNodeWithText("我的邀请码: ", substring = true).fetchSemanticsNode()
            .config[SemanticsProperties.Text].single().text.substringAfter(": ")
        // Only the session moves to a new player, who has the starting balances.
        switchTo(newPlayer("newcomer"))
        // INV-HELLO does not have the code's form, so the format message shows.
        type("邀请码", "INV-HELLO")
        click("兑换邀请码")
        waitFor("邀请码格式无效")
        type("邀请码", code)
        click("兑换邀请码")
        waitFor("兑换成功！获得：食物: 100, 医疗: 50, 教育: 30, 信仰: 20")
        // 100 starting food plus the invitee reward of 100 gives 200.
        assertEquals(200L, food())
    }

    @Test
    fun j29_inviteCodeEnteredAtRegistrationIsRecordedOnce() {
        // Same first-run setup as openSocialHub, but the test stays on the start screen to
        // register.
        PreferencesManager(context).setPolicyAgreed(true)
        BackupReminderManager(context).dismissReminder()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The inviter's code is generated under a session for the inviter, and that session is
        // ended before the registration form is used.
        val code = runBlocking {
            app.sessionRepository.createSession(app.userRepository.createAccount("inviter", "Inviter-pass-1").getOrThrow())
            GenerateInviteCodeUseCase(app.sessionRepository, app.resourceRepository)().getOrThrow().code
        }.also { app.sessionRepository.endSession() }

        fun register(name: String) {
            click("创建账户")
            type("用户名", name)
            type("密码", "Secret-pass-9")
            type("确认密码", "Secret-pass-9")
            type("邀请码（可选）", code)
            click("创建账户")
            // Registered once the form is gone (the security-question setup follows).
            rule.waitUntil(30_000) { rule.onAllNodesWithText("用户名").fetchSemanticsNodes().isEmpty() }
        }
        fun foodOf(name: String) = runBlocking {
            app.resourceRepository.getResource(app.userRepository.getAccountByUsername(name)!!.id, ResourceType.FOOD)!!.currentAmount
        }

        register("newbie")
        // Registering with the code records it as used.
        assertTrue(runBlocking { app.inviteRepository.isInviteCodeUsed(code) })
        assertEquals(100L + 100, foodOf("newbie"))

        scenario.close()
        // A fresh launch brings the start screen back for the second registration.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        register("latecomer")
        // The same code for a second account is no longer credited, so its food stays at the
        // starting 100.
        assertEquals(100L, foodOf("latecomer"))
    }

    /**
     * Searches the view tree depth first and returns the first ImageView found, or null if there
     * is none.
     */
    private fun imageIn(view: View): ImageView? = when (view) {
        is ImageView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { imageIn(view.getChildAt(it)) }
        else -> null
    }
}
