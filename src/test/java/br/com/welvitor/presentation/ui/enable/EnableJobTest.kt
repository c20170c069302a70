// The enable-device job from the app's start, against the stub server: phone, set-host dialog,
// spider lookup, keeper activation, the code sent by SMS, then login; and the errors it shows.
package br.com.welvitor.presentation.ui.enable

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.welvitor.lib.R
import br.com.welvitor.lib.retrofit.interceptor.HostAlternator
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.presentation.ui.login.LoginActivity
import br.com.welvitor.testing.TestBackend
import br.com.welvitor.testing.TestBackend.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.DevicesArea
import java.time.Clock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EnableJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.start()
    /**
     * The test reads from this area the codes it sends by SMS, and moves its clock forward to make
     * a code expire.
     */
    private val devices = server.areas.filterIsInstance<DevicesArea>().single()

    /** A new install knows no host: the first phone asks for the server's address. */
    @Before
    fun newInstall() = HostAlternator.gi().setHosts(emptyList())

    @After
    fun stop() = server.stop()

    /** Opens the launcher activity and follows it to the enable screen, as a new user sees it. */
    private fun openEnable(): EnableActivity {
        // LoginActivity is the launcher. On a device with no enable data it starts EnableActivity,
        // which the loop finds among the started intents; first() throws if it never started.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val next = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == EnableActivity::class.java.name }
        return Robolectric.buildActivity(EnableActivity::class.java, next).setup().get()
    }

    private fun EnableActivity.sendPhone(phone: String) {
        findViewById<EditText>(R.id.phone).setText(phone)
        findViewById<View>(R.id.btn_number).performClick()
        waitUntil { true }
    }

    /** Answers the set-host dialog with the stub's address. */
    private fun setHost() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Points the app at the stub by typing the stub's base URL into the dialog.
        dialog.findViewById<EditText>(R.id.address_input)!!.setText(server.baseUrl)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun EnableActivity.sendCode(code: String) {
        // Each of the four fields gets one character. A shorter code leaves the remaining fields
        // empty, as the three-digit attempt does.
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).forEachIndexed { i, id ->
            findViewById<EditText>(id).setText(code.getOrNull(i)?.toString().orEmpty())
        }
        findViewById<View>(R.id.btn_code).performClick()
    }

    private fun EnableActivity.codeStep() = findViewById<View>(R.id.code_layout).visibility == View.VISIBLE

    private fun EnableActivity.waitForError(message: Int) = waitUntil {
        // Compares the shown error with the resource string, so each wait ends only on that exact
        // message.
        findViewById<TextView>(R.id.enable_app_error_text).text.toString() == app.getString(message)
    }

    @Test
    fun newUserEnablesTheDeviceAndLandsOnLogin() {
        val enable = openEnable()
        enable.sendPhone("(61) 99999-0001")
        setHost()
        waitUntil { enable.codeStep() }

        // The stub keys the sent code by digits only: "(61) 99999-0001" is sent as 61999990001.
        enable.sendCode(devices.codeSentTo("61999990001")!!)
        waitUntil { enable.isFinishing }

        val prefs = EnableAppActivity.getMainSharedPreferences(app)
        // The address typed into the dialog and the login that activation returns must both be
        // stored.
        assertEquals(server.baseUrl, prefs.getString("baseUrl", null))
        assertEquals("agente", prefs.getString("userLogin", null))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Login must not finish when it opens, so it accepts the device that was just enabled.
        assertFalse(Robolectric.buildActivity(LoginActivity::class.java, next).setup().get().isFinishing)
    }

    @Test
    fun errorsOfThePhoneAndCodeStepsShowTheirMessages() {
        val enable = openEnable()
        // A blank phone fails before any request, so the set-host dialog first appears for the
        // next phone.
        enable.sendPhone(" ")
        enable.waitForError(R.string.enable_app_fill_phone)

        // On the stub, number 09 is unknown and 03 is not authorized; 02 is valid.
        enable.sendPhone("61999990009")
        setHost()
        enable.waitForError(R.string.enable_app_device_not_found)
        enable.sendPhone("61999990003")
        enable.waitForError(R.string.enable_app_device_unauthorized)

        enable.sendPhone("61999990002")
        waitUntil { enable.codeStep() }
        val code = devices.codeSentTo("61999990002")!!
        enable.sendCode(code.take(3))
        enable.waitForError(R.string.enable_app_fill_code)
        // A wrong code of four digits: one more than the sent code, wrapped, so "9999" becomes
        // "0000" and "0420" becomes "0421".
        enable.sendCode("%04d".format((code.toInt() + 1) % 10_000))
        enable.waitForError(R.string.enable_app_auth_code_invalid)
        // Moving the stub's clock 11 minutes ahead makes the code sent earlier count as expired.
        devices.clock = Clock.offset(Clock.systemUTC(), Duration.ofMinutes(11))
        enable.sendCode(code)
        enable.waitForError(R.string.enable_app_auth_code_expired)
        assertFalse(enable.isFinishing)
    }
}
