/*
 * Runs the app's launch path with no device: main runs the AppStart JUnit class and exits with 0
 * only when every test in it passed, after printing each failure's stack trace. AppStart resolves
 * the launcher activity from the package manager and sets it up under Robolectric. It then keeps
 * following any activity the current one starts until none is pending. The last activity's window
 * and the dialog windows over it are drawn into one PNG, and every text on them is printed, from
 * classic TextViews and Compose semantics nodes alike.
 */
package com.selvovel.playlet

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The start command's host: Robolectric creates the Application and launches the launcher
 * activity through its MAIN/LAUNCHER intent, runs the main looper, writes a PNG of the window
 * under target/ and prints the texts on screen. `mvn -q -pl app exec:exec@start`
 */
object RoboMain {
    @JvmStatic
    fun main(args: Array<String>) {
        // runClasses runs the tests in this thread and only returns once they finish, so the exit
        // status below reflects the whole run.
        val result = JUnitCore.runClasses(AppStart::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    // The app server stand-in (stubs/server) on this machine and the manifest's providers.
    @get:Rule
    val process = AppProcess()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // With no launch intent from the package manager, a MAIN/LAUNCHER intent limited to this
        // package is built instead; either way it is resolved to a concrete class below.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws if no activity answers the intent, so the run fails instead of launching
        // nothing.
        val component = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        println("launcher: $component")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component) as Class<Activity>
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist before the looper is idled.
        val controller = Robolectric.buildActivity(cls, launch).setup()
        var activity: Activity = controller.get()
        // Twenty idles of 250 ms move the main looper's clock five seconds in all, so messages
        // posted with delays inside that span run.
        repeat(20) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }
        // Follow the activities the app starts itself, as the launcher would.
        var next = shadowOf(activity).nextStartedActivity
        // Reading nextStartedActivity consumes the intent, so the loop ends once the newest
        // activity has started nothing during its own five idle seconds.
        while (next != null) {
            println("started: ${next.component?.className}")
            @Suppress("UNCHECKED_CAST")
            val nextCls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(nextCls, next).setup().get()
            repeat(20) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }
            next = shadowOf(activity).nextStartedActivity
        }
        // The screenshot is taken before the texts are read, from the same final activity.
        screenshot(activity, "start")
        println("texts on screen (${activity.javaClass.simpleName}):")
        windows(activity).flatMap { texts(it) }.forEach { println("  $it") }
    }

    // The activity's window, then the windows it opened over it (dialogs).
    private fun windows(activity: Activity): List<View> {
        // Every root view registered with the window manager is kept when its context, or any base
        // context reached by unwrapping ContextWrapper layers, is this exact activity; roots of
        // other activities are dropped.
        val global = WindowManagerGlobal.getInstance()
        return listOf(activity.window.decorView) + global.viewRootNames.map { global.getRootView(it) }
            .filter { root -> generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height when the decor
        // view has not been laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Dialog windows are drawn centred over the activity's.
        windows(activity).forEach {
            canvas.save()
            // Each window is centred on the decor view: a 900×600 dialog over a 1080×1920 decor is
            // drawn at (90, 660), and the decor view itself gets an offset of (0, 0).
            canvas.translate((view.width - it.width) / 2f, (view.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val file = File("target/$name.png")
        // The path is relative to the working directory; mkdirs creates target/ when it is
        // missing.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Compose hosts are matched first, so their semantics texts are read rather than their
     * children being walked as plain views. Unmerged nodes give each node's own Text list, and
     * nodes without text add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is TextView -> listOf(view.text.toString())
        // Children are visited in index order, depth first, which sets the order of the printed
        // texts.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
