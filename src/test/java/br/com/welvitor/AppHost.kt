package br.com.welvitor

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import br.com.welvitor.firebase.AgentFirebaseMessagingService
import br.com.welvitor.testing.Microphone
import br.com.welvitor.testing.TestBackend
import br.com.welvitor.testing.playsAnySource
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stub.server.StubServer
import java.io.File
import java.net.URL

/**
 * The README's start command: runs the app in its host, Robolectric, as a phone does (the manifest's
 * Application, then its launcher activity; an activity that starts another hands over to it and gets
 * its result back, Back closes a dialog or returns to the one below; permissions asked are allowed,
 * downloads are fetched, the microphone records and the media player plays), with the stub server of
 * stubs/server on this machine. After each step it prints the texts the screen shows, what left the app
 * (intents for other apps, notifications, toasts) and saves a PNG of it under target/screens/.
 * Steps come from the system property "steps", separated by ';':
 * type:<view id name>=<text>, click:<view id name or shown text>, longclick:<same>, wait:<ms>, back,
 * swipe:<view>=left|down (a drag across it), press:<view>=<ms> (a finger held on it that long),
 * push:<action>[=<message>] (a push message with that data, delivered as the messaging stand-in does).
 * A view named <id or text>#<n> is the n-th one shown. -Dqualifiers sets the screen (w360dp-h740dp).
 * With -Dsteps=@<file> it takes the steps written to that file as they come, one a line.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Microphone::class])
class AppHost {

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val callers = HashMap<Activity, Activity>()
    private val events = ArrayList<String>()
    private val seen = HashSet<Any>()
    private var screen = 0

    @Test
    fun run() {
        val server = StubServer().start(Integer.getInteger("port", 0))
        System.getProperty("qualifiers")?.let(RuntimeEnvironment::setQualifiers)
        playsAnySource()
        try {
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            open(launcher)
            show("start")
            steps().forEach { step ->
                val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
                runCatching {
                    when (verb) {
                        "type" -> arg.split('=', limit = 2).let { (id, text) -> find(id).let { it as? EditText ?: views(it).filterIsInstance<EditText>().first() }.setText(text) }
                        "click" -> find(arg).let { v -> (tapped(v) as? AdapterView<*>)?.let { list -> list.pick(v) } ?: tapped(v).performClick() }
                        "longclick" -> find(arg).performLongClick()
                        "wait" -> settle(arg.toLong())
                        "back" -> dialog()?.onBackPressed() ?: current().onBackPressed()
                        "swipe" -> arg.split('=', limit = 2).let { (id, way) -> swipe(find(id), way) }
                        "press" -> arg.split('=', limit = 2).let { (id, ms) -> press(find(id), ms.toLong()) }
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

    private fun open(intent: Intent, caller: Activity? = null) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.onEach { it.pause().stop().destroy() }.clear()
        stack += Robolectric.buildActivity(cls, intent).setup().also { c -> caller?.let { callers[c.get()] = it } }
    }

    /** Ends a finished activity; one started for a result hands it to the activity that started it. */
    private fun close(done: ActivityController<out Activity>) {
        done.pause().stop().destroy()
        val a = done.get()
        callers.remove(a)?.let { shadowOf(it).receiveResult(a.intent, shadowOf(a).resultCode, shadowOf(a).resultIntent) }
    }

    /** Delivers a push as the messaging stand-in does: its service started with the message's data. */
    private fun push(action: String, message: String?) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("action", action)
        message?.let { intent.putExtra("message", it) }
        Robolectric.buildService(AgentFirebaseMessagingService::class.java, intent).create().startCommand(0, 1).destroy()
    }

    /**
     * Lets the app work for a while, then follows the activities it started (noting the ones for other
     * apps) and drops finished ones, and plays the rest of the phone's part: it allows the permissions
     * asked, fetches the downloads asked for and notes the notifications and toasts shown.
     */
    private fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        TestBackend.waitUntil(ms + 1000) { System.currentTimeMillis() >= end }
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            // The same start in the list that keeps request codes: one from 0 up wants a result.
            val caller = stack.lastOrNull()?.get()?.takeIf { (shadowOf(it).nextStartedActivityForResult?.requestCode ?: -1) >= 0 }
            when {
                next.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> caller?.let { allow(it, next) }
                next.component?.packageName == app.packageName -> open(next, caller)
                else -> events += "started outside the app: " + listOfNotNull(next.action, next.dataString, next.type).joinToString(" ")
            }
        }
        stack.removeAll { it.get().isFinishing.also { finished -> if (finished) close(it) } }
        fetch()
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.filter(seen::add)
            .forEach { events += "notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" }
        shadowOf(app).shownToasts.filter(seen::add).forEach { events += "toast: " + ReflectionHelpers.getField<Any>(shadowOf(it), "text") }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The phone's permission dialog, answered with Allow. */
    private fun allow(caller: Activity, request: Intent) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(app).grantPermissions(*names)
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, Intent(request).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size)))
    }

    /** The phone's download service: fetches each request the app enqueued into its destination. */
    private fun fetch() {
        val manager = app.getSystemService(DownloadManager::class.java)
        manager.query(DownloadManager.Query()).use { c ->
            while (c.moveToNext()) shadowOf(shadowOf(manager).getRequest(c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)))).takeIf(seen::add)?.run {
                val bytes = runCatching { URL(uri.toString()).readBytes().also { File(destination.path!!).writeBytes(it) } }.getOrNull()
                totalSize = bytes?.size?.toLong() ?: 0
                bytesSoFar = totalSize
                status = if (bytes != null) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_FAILED
            }
        }
    }

    private fun roots(): List<View> = listOfNotNull(current().window.decorView, dialog()?.window?.decorView)

    /** The dialog or sheet shown last over the activity on top. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === current() }
    }

    /** The view of that id or shown text; with #<n>, the n-th one shown. */
    private fun find(key: String): View {
        val name = key.substringBefore('#')
        val n = key.substringAfter('#', "1").toInt()
        for (root in roots().reversed()) {
            // The app's ids, then the platform's (a dialog's button1), as the screen listing names them.
            for (pkg in listOf(app.packageName, "android")) {
                val id = app.resources.getIdentifier(name, "id", pkg)
                if (id != 0) (if ('#' in key) views(root).filter { it.id == id }.elementAtOrNull(n - 1) else root.findViewById(id))?.let { return it }
            }
            views(root).filter { it is TextView && it.text.toString() == name }.elementAtOrNull(n - 1)?.let { return it }
        }
        error("no view '$key' on the screen")
    }

    /** A tap lands on the view, or on the nearest clickable view around it, as a finger's does. */
    private fun tapped(view: View): View = generateSequence(view) { it.parent as? View }.firstOrNull(View::isClickable) ?: view

    /** A tap on a row of a list selects that row. */
    private fun AdapterView<*>.pick(view: View) = getPositionForView(view).let { performItemClick(view, it, getItemIdAtPosition(it)) }

    /** A finger at (x, y) of the view; the event's raw place is on the screen, as a phone's is. */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val at = IntArray(2).also(view::getLocationOnScreen)
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0)
            .apply { offsetLocation(-at[0].toFloat(), -at[1].toFloat()) }.also { view.dispatchTouchEvent(it) }.recycle()
    }

    /**
     * Drags a finger across the view, leftwards from its right edge or down from its top, then ends the
     * view animations left running, as a drawn frame would: SwipeRefreshLayout waits for its spinner's
     * before it calls its listener, and no frame is drawn here.
     */
    private fun swipe(view: View, way: String) {
        val (w, h) = view.width.toFloat() to view.height.toFloat()
        val (x0, y0, x1, y1) = when (way) {
            "left" -> listOf(w - 5, h / 2, 5f, h / 2)
            "down" -> listOf(w / 2, 5f, w / 2, h - 5)
            else -> error("swipe left or down")
        }
        touch(view, MotionEvent.ACTION_DOWN, x0, y0)
        for (i in 1..4) touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4)
        touch(view, MotionEvent.ACTION_UP, x1, y1)
        val animated = views(view).filter { it.animation != null }.toList()
        settle(500)
        animated.forEach { View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(it) }
    }

    /** A finger held on the middle of the view for [ms], then lifted. */
    private fun press(view: View, ms: Long) {
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f)
        settle(ms)
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f)
    }

    private fun views(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun show(step: String) {
        settle()
        println("=== [$step] " + (stack.lastOrNull()?.get()?.javaClass?.simpleName ?: "no activity left: the app is closed"))
        events.onEach { println("  ($it)") }.clear()
        if (stack.isEmpty()) return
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
