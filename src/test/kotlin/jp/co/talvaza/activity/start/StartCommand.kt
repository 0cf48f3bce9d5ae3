/*
 * Provides a command-line entry point and the Robolectric test it runs. StartCommand turns its
 * arguments into system properties, can start a server on a daemon thread, runs StartSession
 * through JUnitCore and exits with 0 or 1. StartSession reads the properties back inside the
 * sandbox and launches the launcher activity. For each activity it settles the main looper, writes
 * the screen, and at most once types the login, then follows the next started activity. It stops
 * when none is started or the screen count reaches its cap, and the counter numbers the files in
 * visit order.
 */
package jp.co.talvaza.activity.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see ./start.sh): launches the app under Robolectric the way the launcher does
 * (the manifest's application, then its launcher activity), lets the main looper run, follows the
 * activities the app starts, and writes each screen it reaches to a folder as a PNG and a text file
 * of the visible texts. With an e-mail and a password it types them into the screen's e-mail and
 * password fields and presses its first button, as a person logging in would.
 *
 * Arguments: output folder, then optionally e-mail and password. A replacement server from
 * stubs/server is started first when -Dstart.server names its main class.
 */
object StartCommand {
    @JvmStatic
    fun main(args: Array<String>) {
        // System properties carry the arguments across because JUnitCore builds StartSession
        // itself and passes it nothing. With no arguments the output goes to out/start.
        System.setProperty("start.out", args.getOrElse(0) { "out/start" })
        // With fewer than three arguments no credentials are set and no login is attempted.
        if (args.size >= 3) {
            System.setProperty("start.email", args[1])
            System.setProperty("start.password", args[2])
        }
        // A blank property counts as absent, so no server is started.
        System.getProperty("start.server")?.takeIf { it.isNotBlank() }?.let { startServer(it) }
        val result = JUnitCore.runClasses(StartSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // The exit code reports whether StartSession passed: 0 on success and 1 on any failure.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    private fun startServer(mainClass: String) {
        // The class must have a static main(String[]), since it is invoked with a null receiver.
        val main = Class.forName(mainClass).getMethod("main", Array<String>::class.java)
        Thread({ main.invoke(null, arrayOf<String>()) }, "replacement-server").apply {
            // A daemon thread, so the server does not keep the JVM alive.
            isDaemon = true
            start()
        }
        // A fixed one-second pause gives the server time to start, and nothing checks that it is
        // listening.
        Thread.sleep(1000)
    }
}

/** The host's part of a run, inside Robolectric's sandbox; started only by [StartCommand]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    /**
     * Uses the same default as StartCommand when the property is missing.
     */
    private val out = File(System.getProperty("start.out") ?: "out/start")
    private var screens = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        val email = System.getProperty("start.email")
        val password = System.getProperty("start.password")
        var loggedIn = false
        // The cap counts written screens, not activities. An activity where the login is typed
        // writes two, so with 8 as the cap fewer activities may be visited.
        while (intent != null && screens < MAX_SCREENS) {
            val activityClass = try {
                // The intent must name its component; the class is loaded by that name.
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                // A missing class ends the loop normally, so the run still passes.
                println("start: ${intent.component!!.className} is not built yet; the run ends here")
                break
            }
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            settle()
            write(activity)
            // The login is tried only once per run, on the first screen that has a visible
            // password field, another field and a button.
            if (!loggedIn && email != null && password != null && typeAccount(activity, email, password)) {
                loggedIn = true
                settle()
                write(activity)
                // The login's loading screen stays until the first book refresh ends.
                val end = System.currentTimeMillis() + LOGIN_WAIT_MS
                // Each settle takes about two seconds of real time, so this loop runs until the
                // activity finishes or 60 seconds pass.
                while (!activity.isFinishing && System.currentTimeMillis() < end) settle()
            }
            // Taking the next started intent consumes it. A null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        println("start: ${screens} screen(s) written to ${out.absolutePath}")
    }

    /**
     * Runs the main looper, its clock going on as real time does, until it is idle and stays idle,
     * giving background work time to post.
     */
    internal fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(SETTLE_ROUNDS) {
            // Each round advances the looper clock by 100 ms, runs what is due, then sleeps as
            // long for background threads. Twenty rounds give about two seconds of each.
            looper.idleFor(Duration.ofMillis(SETTLE_PAUSE_MS))
            Thread.sleep(SETTLE_PAUSE_MS)
        }
        // Runs whatever was posted during the last sleep.
        looper.idle()
    }

    internal fun typeAccount(activity: Activity, email: String, password: String): Boolean {
        // Only shown EditTexts are considered, in tree order.
        val fields = views(activity.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        val passwordField = fields.firstOrNull {
            // Masks out the variation bits, so only the plain text-password variation matches.
            it.inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD
        } ?: return false
        // The first other shown field is taken as the e-mail field, whatever its input type.
        val emailField = fields.firstOrNull { it !== passwordField } ?: return false
        emailField.setText(email)
        passwordField.setText(password)
        val button = views(activity.window.decorView).filterIsInstance<Button>().firstOrNull { it.isShown }
            ?: return false
        // Returns performClick's result, which is true only when a click listener ran.
        return button.performClick()
    }

    internal fun write(activity: Activity) {
        out.mkdirs()
        screens++
        val name = "%02d_%s".format(screens, activity.javaClass.simpleName)
        val root = activity.window.decorView.rootView
        // A screen not yet laid out gets no PNG, but its text file is still written.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            FileOutputStream(File(out, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val texts = views(root).filterIsInstance<TextView>()
            .filter { it.isShown }
            .mapNotNull { view ->
                // As shown on screen: a password field gives its dots, not what was typed.
                val shown = view.transformationMethod?.getTransformation(view.text, view) ?: view.text
                // A blank shown text falls back to the hint. Views with neither are left out.
                shown?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()
            }
        // Each text goes on its own line with a trailing newline, and an empty screen gives a
        // single newline.
        File(out, "$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
    }

    /**
     * Pre-order walk that includes each ViewGroup itself before its children.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else listOf(view)

    private companion object {
        const val MAX_SCREENS = 8
        const val SETTLE_ROUNDS = 20
        const val SETTLE_PAUSE_MS = 100L
        const val LOGIN_WAIT_MS = 60_000L
    }
}
