package com.dorlanor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.test.StandardTestDispatcher
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.letAppRun
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/**
 * Starts the app: not run by `mvn test` (the name does not end in Test). Run from the repository root:
 *
 *     mvn -q test -Dtest=RunApp -Dapp.actions='scroll;click:同意并继续'
 *
 * MainActivity is launched through the manifest (DorlaNorApp and its object graph) on a fresh
 * install. The actions, separated by ';', are
 * - `click:TEXT`: tap the node showing TEXT or described by it (the clickable one if several do),
 * - `type:LABEL=VALUE`: put VALUE into the text field labelled LABEL,
 * - `scroll` / `scroll:TEXT`: scroll the screen's list to its end / until TEXT is shown,
 * - `back`: press Back,
 * - `restart`: close the app's screen and open it again (MainActivity is created anew; the stored
 *   data and the process stay, as when the user leaves the app and comes back),
 * - `pick:FILE`: answer the file picker the screen opened with FILE (see [pick]),
 * - `wait:MS`: let MS milliseconds pass (background work such as database writes runs meanwhile).
 * With -Dapp.log=true the app's Timber and Android log lines are printed too.
 * After the start and after each action the texts on screen are printed (semantics tree, unmerged)
 * and a screenshot is written to target/screenshots/app-N.png (N = 0 for the start).
 */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RunApp {
    @get:Rule
    // Effects resume on the main thread, as on a device (the rule's default resumes them on whichever
    // thread finished their work, and navigating from there fails).
    val rule = createEmptyComposeRule(StandardTestDispatcher())

    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The MainActivity on screen (the one launched last). */
    private lateinit var activity: MainActivity

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
    }

    private val screenshots = File(System.getProperty("app.build.dir") ?: "target", "screenshots")

    @Test
    fun run() {
        if (System.getProperty("app.log") == "true") {
            ShadowLog.stream = System.out
            Timber.plant(Timber.DebugTree())
        }
        // The clock moves only when told: a screen with a running timer or an endless animation
        // would otherwise never count as idle.
        rule.mainClock.autoAdvance = false
        val actions = System.getProperty("app.actions", "")
            .split(';').map { it.trim() }.filter { it.isNotEmpty() }
        launch()
        show(0, "start")
        actions.forEachIndexed { i, action ->
            val verb = action.substringBefore(':')
            val arg = action.substringAfter(':', "")
            when (verb) {
                "click" -> click(arg)
                "type" -> rule.onAllNodes(hasSetTextAction() and hasText(arg.substringBefore('=')))[0]
                    .performTextReplacement(arg.substringAfter('=', ""))
                "scroll" -> if (arg.isEmpty()) {
                    rule.onAllNodes(hasScrollAction())[0]
                        .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 1_000_000f) }
                } else {
                    scrollTo(rule.onAllNodes(hasText(arg))[0])
                }
                "back" -> rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
                "restart" -> {
                    scenario.close()
                    launch()
                }
                "pick" -> pick(arg)
                "slide" -> rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
                    .performSemanticsAction(SemanticsActions.SetProgress) { it(arg.toFloat()) }
                "wait" -> pass(arg.toLong())
                else -> error("unknown action '$action' (known: click:TEXT, type:LABEL=VALUE, scroll[:TEXT], back, restart, pick:FILE, slide:N, wait:MS)")
            }
            show(i + 1, action)
            if (activity.isFinishing) return
        }
    }

    /**
     * Lets [millis] pass, in slices, so work that hops between background threads and the main
     * thread keeps moving.
     */
    private fun pass(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) rule.letAppRun()
    }

    private fun click(text: String) {
        // An icon button without text is found by its content description.
        val shows = hasText(text) or hasContentDescription(text)
        // A screen still loading is waited for (up to 5 s), as a user would.
        val end = System.currentTimeMillis() + 5_000
        while (rule.onAllNodes(shows, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() &&
            System.currentTimeMillis() < end) pass(100)
        val clickable = rule.onAllNodes(shows and hasClickAction()).fetchSemanticsNodes()
        val node = if (clickable.isNotEmpty()) {
            rule.onAllNodes(shows and hasClickAction())[0]
        } else {
            rule.onAllNodes(shows, useUnmergedTree = true)[0]
        }
        if (runCatching { node.assertIsDisplayed() }.isSuccess) {
            node.performClick()
            return
        }
        // A node below the fold of a scrolling list is brought into view first, as a user would. A
        // tap on a scrolled popup list does not always reach its item here: the item's click
        // action is used then.
        scrollTo(node)
        if (SemanticsActions.OnClick in node.fetchSemanticsNode().config) {
            node.performSemanticsAction(SemanticsActions.OnClick)
        } else {
            node.performClick()
        }
    }

    /**
     * Scrolls the list that holds [node] until it shows, as a user would, moving the clock on so that
     * each scroll settles (performScrollTo would wait for a clock that only moves when told).
     */
    private fun scrollTo(node: SemanticsNodeInteraction) {
        repeat(10) {
            if (runCatching { node.assertIsDisplayed() }.isSuccess) return
            val target = node.fetchSemanticsNode()
            var list = target.parent
            while (list != null && SemanticsActions.ScrollBy !in list.config) list = list.parent
            if (list == null) return
            val inside = list.boundsInRoot
            val delta = when {
                target.boundsInRoot.bottom > inside.bottom -> target.boundsInRoot.bottom - inside.bottom
                target.boundsInRoot.top < inside.top -> target.boundsInRoot.top - inside.top
                else -> return
            }
            rule.runOnUiThread { list.config[SemanticsActions.ScrollBy].action?.invoke(0f, delta) }
            repeat(5) {
                rule.mainClock.advanceTimeBy(100)
                rule.waitForIdle()
            }
        }
    }

    /**
     * Answers the file picker the screen opened (a GetContent, OpenDocument or CreateDocument request) with FILE: an absolute path,
     * a name in the app's external files folder (where it saves cards, gifts and reports), or
     * `*.EXT` for the newest file there with that ending.
     */
    private fun pick(arg: String) {
        val folder = activity.getExternalFilesDir(null)!!
        val file = when {
            arg.startsWith("*") -> folder.listFiles()!!.filter { it.name.endsWith(arg.drop(1)) }.maxByOrNull { it.lastModified() }
                ?: error("no file ending in ${arg.drop(1)} in $folder")
            File(arg).isAbsolute -> File(arg)
            else -> File(folder, arg)
        }
        rule.runOnUiThread {
            val shadow = shadowOf(activity)
            val request = shadow.nextStartedActivityForResult ?: error("no file picker is open")
            var uri = Uri.fromFile(file)
            if (request.intent.action == Intent.ACTION_CREATE_DOCUMENT) {
                // A created document is written through the content resolver, as the picker's provider would.
                uri = Uri.parse("content://com.android.externalstorage.documents/document/${file.name}")
                shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
            }
            shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        println("(picked $file)")
    }

    private fun show(step: Int, label: String) {
        // Lets a screen change (its transition, first frames, a closing dialog) finish.
        repeat(5) {
            Thread.sleep(60)
            rule.mainClock.advanceTimeBy(200)
            rule.waitForIdle()
        }
        println("=== step $step: $label")
        if (activity.isFinishing) {
            println("(the activity has finished)")
            return
        }
        val out = StringBuilder()
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(atLeastOneRootRequired = false)
            .forEach { dump(it, 0, out) }
        print(out)
        val file = File(screenshots, "app-$step.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("--> $file")
    }

    /** One line per node that shows something: its texts, field value, description and state. */
    private fun dump(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val config = node.config
        val parts = mutableListOf<String>()
        config.getOrNull(SemanticsProperties.Text)?.let { texts -> parts += texts.joinToString(" ") { "\"$it\"" } }
        config.getOrNull(SemanticsProperties.EditableText)?.let { parts += "field=\"$it\"" }
        config.getOrNull(SemanticsProperties.ContentDescription)?.let { parts += "desc=" + it.joinToString("/") }
        config.getOrNull(SemanticsProperties.ToggleableState)?.let { parts += "[$it]" }
        // A button's label is a child node in the unmerged tree, so the button gets its own line.
        if (config.getOrNull(SemanticsActions.OnClick) != null) {
            parts += if (config.getOrNull(SemanticsProperties.Disabled) != null) "[button, disabled]" else "[button]"
        }
        if (parts.isNotEmpty()) {
            out.append("  ".repeat(depth)).append(parts.joinToString(" ")).append('\n')
        }
        node.children.forEach { dump(it, if (parts.isEmpty()) depth else depth + 1, out) }
    }

    /** The activity window with any dialog windows drawn centred over it, dimmed behind. */
    private fun screenshot(): Bitmap {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        windowRoots().filter { it !== decor && it.width > 0 && it.height > 0 }.forEach { view ->
            canvas.drawColor(Color.argb(150, 0, 0, 0))
            canvas.save()
            canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> = try {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        (field.get(instance) as List<View>).toList()
    } catch (e: Exception) {
        emptyList()
    }
}
