package br.com.welvitor

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.welvitor.firebase.AgentFirebaseMessagingService
import br.com.welvitor.testing.TestBackend
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.io.File

/**
 * The README's start command: runs the app in its host, Robolectric, as a phone does (the manifest's
 * Application, then its launcher activity; an activity that starts another hands over to it, Back
 * returns to the one below), with the stub server of stubs/server on this machine. After each step it
 * prints the texts the screen shows and saves a PNG of it under target/screens/.
 * Steps come from the system property "steps", separated by ';':
 * type:<view id name>=<text>, click:<view id name or shown text>, longclick:<same>, wait:<ms>, back,
 * push:<action>[=<message>] (a push message with that data, delivered as the messaging stand-in does).
 * With -Dsteps=@<file> it takes the steps written to that file as they come, one a line.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var screen = 0

    @Test
    fun run() {
        val server = StubServer().start(Integer.getInteger("port", 0))
        try {
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            open(launcher)
            show("start")
            steps().forEach { step ->
                val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
                runCatching {
                    when (verb) {
                        "type" -> arg.split('=', limit = 2).let { (id, text) -> (find(id) as EditText).setText(text) }
                        "click" -> tapped(find(arg)).performClick()
                        "longclick" -> find(arg).performLongClick()
                        "wait" -> settle(arg.toLong())
                        "back" -> current().onBackPressed()
                        "push" -> push(arg.substringBefore('='), arg.substringAfter('=', "").ifEmpty { null })
                        else -> error("unknown step $step")
                    }
                }.onFailure { println("  (step '$step' not done: ${it.message})") }
                show(step)
            }
        } finally {
            server.stop()
        }
    }

    /**
     * The steps of -Dsteps; with -Dsteps=@<file>, the lines written to that file as they come (one step a
     * line, "quit" ends), so a person can read the screen and the stub's log before the next step.
     */
    private fun steps(): Sequence<String> {
        val steps = System.getProperty("steps", "")
        if (!steps.startsWith("@")) return steps.split(';').map(String::trim).filter(String::isNotEmpty).asSequence()
        val file = File(steps.substring(1)).apply { if (!exists()) createNewFile() }
        println("Waiting for steps in $file (one a line; quit to end)")
        return sequence {
            var done = 0
            while (true) {
                val lines = file.readLines().map(String::trim).filter(String::isNotEmpty)
                for (line in lines.drop(done)) if (line == "quit") return@sequence else yield(line)
                done = lines.size
                Thread.sleep(300)
            }
        }
    }

    private fun current(): Activity = stack.last().get()

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.onEach { it.pause().stop().destroy() }.clear()
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Delivers a push as the messaging stand-in does: its service started with the message's data. */
    private fun push(action: String, message: String?) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("action", action)
        message?.let { intent.putExtra("message", it) }
        Robolectric.buildService(AgentFirebaseMessagingService::class.java, intent).create().startCommand(0, 1).destroy()
    }

    /** Lets the app work for a while, then follows the activities it started and drops finished ones. */
    private fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        TestBackend.waitUntil(ms + 1000) { System.currentTimeMillis() >= end }
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName == app.packageName) open(next)
        }
        stack.removeAll { it.get().isFinishing.also { finished -> if (finished) it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(): List<View> =
        listOfNotNull(current().window.decorView, ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView)

    private fun find(key: String): View {
        for (root in roots().reversed()) {
            // The app's ids, then the platform's (a dialog's button1), as the screen listing names them.
            for (pkg in listOf(app.packageName, "android")) {
                val id = app.resources.getIdentifier(key, "id", pkg)
                if (id != 0) root.findViewById<View>(id)?.let { return it }
            }
            views(root).firstOrNull { it is TextView && it.text.toString() == key }?.let { return it }
        }
        error("no view '$key' on the screen")
    }

    /** A tap lands on the view, or on the nearest clickable view around it, as a finger's does. */
    private fun tapped(view: View): View = generateSequence(view) { it.parent as? View }.firstOrNull(View::isClickable) ?: view

    private fun views(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun show(step: String) {
        settle()
        if (stack.isEmpty()) return println("=== [$step] no activity left: the app is closed")
        println("=== [$step] ${current().javaClass.simpleName}")
        roots().forEach { root ->
            views(root).filterIsInstance<TextView>().forEach { v ->
                val name = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
                val text = v.text?.toString().orEmpty().ifEmpty { v.hint?.let { "($it)" } ?: "" }
                if (text.isNotBlank()) println("  ${name ?: "-"}: $text")
            }
        }
        runCatching {
            val root = roots().last()
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("screens", "target/screens"), "%02d.png".format(screen++))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (screen saved to $file)")
        }.onFailure { println("  (no screen image: ${it.message})") }
    }
}
