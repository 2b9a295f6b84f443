/*
 * The phone stand-in: runs the app under Robolectric as a phone would. It starts MainActivity as
 * Android's launcher does, then carries out the steps of the file named by -Dsteps, one a line:
 *   tap TEXT          a node with that text or content description (tap TEXT #N: the Nth of several)
 *   type LABEL=TEXT   into the text field with that label
 *   back              the system back button
 *   relaunch          a new MainActivity, same app data
 * After each step it prints the step and saves a PNG of the screen, dialogs included, into -Dout
 * (default phone-out). An activity that the app starts is printed, and the file behind its stream
 * URI is read through the content resolver and saved into the same folder.
 * Run it with: mvn -q test -Dtest=Phone -Dsteps=FILE
 */
package com.seldelio.businessinfra.stubs

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.WindowManagerGlobal
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.seldelio.businessinfra.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Phone {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val out = File(System.getProperty("out") ?: "phone-out").apply { mkdirs() }
    private var shots = 0
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Test
    fun run() {
        launch()
        save("start")
        val steps = System.getProperty("steps")?.let { File(it).readLines() }.orEmpty()
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() }) {
            val verb = step.substringBefore(' ')
            val arg = step.substringAfter(' ', "")
            when (verb) {
                "tap" -> tap(arg)
                "type" -> compose.onNode(hasSetTextAction() and hasText(arg.substringBefore('=')))
                    .performTextInput(arg.substringAfter('='))
                "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                "relaunch" -> {
                    scenario.close()
                    launch()
                }
                else -> error("unknown step: $step")
            }
            save(step)
            printStartedActivities()
        }
    }

    private fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        scenario = ActivityScenario.launch(intent)
    }

    private fun tap(arg: String) {
        val (text, index) = Regex("(.*?)(?: #(\\d+))?").matchEntire(arg)!!.destructured
        compose.onAllNodes(hasText(text) or hasContentDescription(text))[index.toIntOrNull()?.minus(1) ?: 0]
            .performClick()
    }

    /** Draws every window, the activity's first and each dialog centered over a dim, into a PNG. */
    private fun save(step: String) {
        compose.waitForIdle()
        val metrics = app.resources.displayMetrics
        val screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen).apply { drawColor(Color.WHITE) }
        val windows = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
        windows.forEachIndexed { i, view ->
            canvas.save()
            if (i > 0) {
                canvas.drawColor(0x99000000.toInt())
                canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
            }
            view.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "%02d.png".format(shots++))
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$step -> $file" + if (windows.isEmpty()) " (no window: the app is closed)" else "")
    }

    private fun printStartedActivities() {
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: return
            println("  started: $started")
            val intent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
            val uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            println("  intent: $intent type=${intent.type} stream=$uri")
            if (uri != null) {
                val file = File(out, uri.lastPathSegment!!)
                app.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                println("  saved: $file")
            }
        }
    }
}
