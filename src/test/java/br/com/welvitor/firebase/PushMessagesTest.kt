// Push jobs as the host delivers them (the messaging stand-in starting AgentFirebaseMessagingService with
// the message's data), and the session restart a 401 causes.
package br.com.welvitor.firebase

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import br.com.welvitor.AgentApplication
import br.com.welvitor.agent.R
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.enable.EnableActivity
import br.com.welvitor.presentation.ui.login.LoginActivity
import br.com.welvitor.testing.TestBackend
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LogsArea

/**
 * Tests push handling by starting AgentFirebaseMessagingService with an ACTION_MESSAGING_EVENT
 * intent whose extras are the message's data, then checking the activities the app started, its
 * notifications, shared preferences and the log uploads the backend recorded. Activity launches
 * are read from Robolectric's queue and kept in started, so checks made after several pushes still
 * see earlier launches.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val app = RuntimeEnvironment.getApplication() as AgentApplication
    private val server = TestBackend.start()
    /**
     * Robolectric's nextStartedActivity hands each launch out once, so every one read is kept
     * here.
     */
    private val started = ArrayList<Intent>()

    @After
    fun stop() = server.stop()

    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(AgentFirebaseMessagingService::class.java, intent).create().startCommand(0, 1).destroy()
    }

    private fun started(activity: Class<out Activity>): Intent? {
        // generateSequence stops at the first null, draining every launch queued so far.
        started += generateSequence { shadowOf(app).nextStartedActivity }
        // lastOrNull picks the newest launch of that class.
        return started.lastOrNull { it.component?.className == activity.name }
    }

    /** The activity the app started last (as the phone would show it), checked to open in a fresh task. */
    private fun startedInNewTask(activity: Class<out Activity>): Intent {
        val intent = started(activity)!!
        val fresh = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Both flags must be set: with only NEW_TASK, flags and fresh gives NEW_TASK alone and the
        // check fails.
        assertEquals("Back must not return to the screens left behind", fresh, intent.flags and fresh)
        return intent
    }

    /**
     * Opens the activity class the intent names, with that intent.
     */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    @Test
    fun invalidateLoginPushEndsTheSession() {
        TestBackend.signIn(server)
        push("action" to "invalidate_login")

        open(startedInNewTask(LoginActivity::class.java))
        assertFalse(app.interceptor.hasAccessToken())
    }

    @Test
    fun unauthorizedAnswerReturnsToLoginWithTheServerMessage() {
        TestBackend.signIn(server)
        server.sessions.clear() // the server ends the session while the app still holds its token
        Robolectric.buildActivity(AgentActivity::class.java).setup()
        // AgentActivity's first request is refused with 401, which sends the app to login.
        TestBackend.waitUntil { started(LoginActivity::class.java) != null }

        val intent = startedInNewTask(LoginActivity::class.java)
        // The server's refusal text reaches the login screen as an extra, then as its error text.
        assertEquals("Unauthorized", intent.getStringExtra(LoginActivity.EXTRA_MESSAGE))
        val login = open(intent)
        assertFalse(app.interceptor.hasAccessToken())
        TestBackend.waitUntil { login.findViewById<TextView>(R.id.error_text)?.text?.toString() == "Unauthorized" }
    }

    @Test
    fun disableAppPushSendsTheNextStartToEnable() {
        TestBackend.signIn(server)
        push("action" to "disableApp")

        startedInNewTask(EnableActivity::class.java)
        // disableApp empties the main shared preferences.
        assertTrue(EnableAppActivity.getMainSharedPreferences(app).all.isEmpty())
        // Cleared so the next lookup only sees launches made by the launcher activity.
        started.clear()
        val launcher = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // With nothing stored, the launcher activity finishes at once and starts EnableActivity.
        assertTrue(launcher.isFinishing)
        assertNotNull(started(EnableActivity::class.java))
    }

    @Test
    fun sendLogsPushUploadsTheLogsInTheBackground() {
        TestBackend.enable(app, server)
        push("action" to "send_logs", "message" to "pedido do suporte")

        // The backend holds exactly one LogsArea, which records each upload.
        val uploads = server.areas.filterIsInstance<LogsArea>().single().uploads
        TestBackend.waitUntil { uploads.isNotEmpty() }
        val upload = uploads.single()
        assertEquals("pedido do suporte", upload.reason)
        assertEquals(app.getString(R.string.app_name), upload.appName)
        // log_info.json carries the signed-in login as userLogin.
        assertEquals("agente", JsonParser.parseString(upload.files["log_info.json"]).asJsonObject["userLogin"].asString)
        // At least one log file contains the line written when the push arrived.
        assertTrue(upload.files.filterKeys { it.startsWith("log-") }.values.any { "Send logs notification received" in it })
    }

    @Test
    fun unknownActionsAreIgnoredAndSosWithoutSessionOpensLogin() {
        TestBackend.enable(app, server)
        // One push with an unknown action and one with no action at all.
        push("action" to "reboot", "message" to "x")
        push("message" to "sem ação")

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(notifications.allNotifications.isEmpty())
        // The stored baseUrl survives both pushes unchanged.
        assertEquals(server.baseUrl, EnableAppActivity.getMainSharedPreferences(app).getString("baseUrl", null))

        // Without a session, the SOS notification opens LoginActivity instead of AgentActivity.
        push("action" to "sos_event_started")
        val target = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(LoginActivity::class.java.name, target.component!!.className)
    }
}
