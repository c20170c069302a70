// Panic job: the toolbar swipe, the 5-second countdown and the call at zero; cancel, back, no number.
package br.com.welvitor.presentation

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import br.com.welvitor.agent.R
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.presentation.ui.panic.PanicActivity
import br.com.welvitor.testing.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AgentPanicTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server by lazy { StubServer().start() }

    @After
    fun stop() = server.stop()

    private fun PanicActivity.counter() = findViewById<TextView>(R.id.panic_counter).text.toString()

    /**
     * Each nextStartedActivity call removes and returns the oldest recorded intent until it
     * returns null. A later call therefore sees only the activities started since this one.
     */
    private fun startedIntents() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun swipeStartsTheCountdownThatCallsTheStoredPhoneAtZero() {
        TestBackend.signIn(server)
        // The number that the call made at zero must dial.
        EnableAppActivity.getMainSharedPreferences(app).edit().putString("phone", "5511988887777").commit()
        val agent = startAgent().get()

        val swipe = agent.findViewById<View>(R.id.panic_swipe)
        // A right-to-left swipe at y = 10: down 5 px inside the right edge, move to x = 30, lift
        // there.
        listOf(MotionEvent.ACTION_DOWN to swipe.width - 5f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f)
            .forEach { (action, x) ->
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10f, 0).also { swipe.dispatchTouchEvent(it) }.recycle()
            }
        // Robolectric records the start of PanicActivity without launching it, so the test builds
        // the activity from that intent.
        val intent = startedIntents().single { it.component?.className == PanicActivity::class.java.name }

        val panic = Robolectric.buildActivity(PanicActivity::class.java, intent).setup().get()
        assertEquals("5", panic.counter())
        // The counter starts at 5 and reads 0 once the countdown has run out and the screen is
        // finishing.
        TestBackend.waitUntil { panic.isFinishing }
        assertEquals("0", panic.counter())
        assertEquals(Activity.RESULT_OK, shadowOf(panic).resultCode)
        val call = startedIntents().single { it.action == Intent.ACTION_CALL }
        assertEquals("tel:5511988887777", call.data.toString())
    }

    @Test
    fun cancelAndBackStopTheCountdownAndNoStoredPhoneCallsNobody() {
        // Three separate panic screens, each counting down with no stored phone.
        fun panic() = Robolectric.buildActivity(PanicActivity::class.java).setup().get()
        val waited = panic()
        val cancelled = panic().apply { findViewById<View>(R.id.panic_cancel).tap() }
        val backed = panic().apply { onBackPressedDispatcher.onBackPressed() }

        // Waiting for the untouched screen to finish gives the countdown time to run out. The
        // stopped screens must still show a counter other than 0 after that.
        TestBackend.waitUntil { waited.isFinishing }
        listOf(cancelled, backed).forEach {
            assertTrue(it.isFinishing)
            assertTrue(it.counter() != "0")
            assertEquals(Activity.RESULT_CANCELED, shadowOf(it).resultCode)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(waited).resultCode)
        // No screen dials: two were stopped, and the one that reached zero had no number to call.
        assertTrue(startedIntents().none { it.action == Intent.ACTION_CALL })
    }
}
