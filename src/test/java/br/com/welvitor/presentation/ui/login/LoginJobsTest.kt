// Jobs at the app's start, against the stub backend: update check, credential login, two-factor,
// trusted device and the connection test.
package br.com.welvitor.presentation.ui.login

import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.welvitor.AgentApplication
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.repository.device.DeviceHashRepository
import br.com.welvitor.data.repository.token.FirebaseTokenRepository
import br.com.welvitor.lib.network.Host
import br.com.welvitor.lib.retrofit.interceptor.HostAlternator
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.enable.EnableActivity
import br.com.welvitor.presentation.ui.login.twoFactor.TwoFactorActivity
import br.com.welvitor.testing.TestBackend
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.DevicesArea
import stub.server.LoginArea
import stub.server.StubServer
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private val app = RuntimeEnvironment.getApplication() as AgentApplication
    private val server = StubServer()
    /**
     * A getter, so the areas are looked up on each use, after the server has started.
     */
    private val area get() = server.areas.filterIsInstance<LoginArea>().single()
    private val agent = AgentActivity::class.java.name

    @After
    fun stop() = server.stop()

    /** Opens the launcher on a device enabled for [baseUrl]. */
    private fun launch(baseUrl: String = server.baseUrl): LoginActivity {
        // Writes the same enable data the enable job stores, so the launcher goes straight to
        // login.
        EnableAppActivity.getMainSharedPreferences(app).edit().putString("baseUrl", baseUrl).putString("userLogin", "agente").commit()
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** Opens the launcher and waits until the update check has passed and the login button may be used. */
    private fun openLogin() = launch().also { login -> TestBackend.waitUntil { login.findViewById<View>(R.id.login_btn)?.isEnabled == true } }

    /**
     * Lazily yields the view and every descendant, depth first, with each parent before its
     * children.
     */
    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun Activity.shows(text: Int) = window.decorView.all().any { it is TextView && it.text.toString() == getString(text) }

    /**
     * The search can be narrowed to the subtree under a container id; this picks out the error
     * inside the hash view instead of another view with the same id.
     */
    private fun Activity.text(id: Int, under: Int = android.R.id.content) = findViewById<View>(under).findViewById<TextView>(id).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.signIn(user: String, password: String) {
        findViewById<TextView>(R.id.login).text = user
        findViewById<TextView>(R.id.password).text = password
        findViewById<View>(R.id.login_btn).performClick()
    }

    /**
     * Drains the recorded intents. A name is null for an intent that has no component, such as the
     * installer's ACTION_VIEW.
     */
    private fun started(): List<String?> = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    /** Follows LoginFragment's request to the two-factor screen, as the phone does. */
    private fun LoginActivity.twoFactor(): TwoFactorActivity {
        // The peek leaves the request queued; once it names the two-factor screen, the next call
        // takes it and builds the activity from its intent.
        TestBackend.waitUntil { shadowOf(this).peekNextStartedActivityForResult()?.intent?.component?.className == TwoFactorActivity::class.java.name }
        return Robolectric.buildActivity(TwoFactorActivity::class.java, shadowOf(this).nextStartedActivityForResult.intent).setup().get()
    }

    /**
     * Hands the two-factor screen's result code and intent to login, as onActivityResult would
     * receive them.
     */
    private fun LoginActivity.returnFrom(two: TwoFactorActivity) = shadowOf(this).receiveResult(two.intent, shadowOf(two).resultCode, shadowOf(two).resultIntent)

    private fun TwoFactorActivity.back() = onBackPressedDispatcher.onBackPressed().also { idle() }

    private fun TwoFactorActivity.choose(option: Int) {
        // Selects the option's radio, then advances; the wait ends once the code entry is shown.
        findViewById<View>(option).findViewById<View>(R.id.radio).performClick()
        idle()
        findViewById<View>(R.id.advance).performClick()
        TestBackend.waitUntil { findViewById<View>(R.id.hash).isShown }
    }

    private fun TwoFactorActivity.typeCode(code: String) {
        // The hash view holds exactly one EditText; single() throws otherwise.
        findViewById<View>(R.id.hash).all().filterIsInstance<EditText>().single().setText(code)
        findViewById<View>(R.id.login).performClick()
    }

    @Test
    fun userSignsInWithPasswordAndReachesTheAgentScreen() {
        server.start()
        val login = openLogin()
        login.signIn("agente", "senha123")
        TestBackend.waitUntil { login.isFinishing }
        assertTrue(agent in started())
        // The session tied to the access token the app now holds must belong to the user who
        // signed in.
        assertEquals("agente", server.sessions[app.interceptor.getAccessToken()])
        assertEquals(FirebaseMessaging.getInstance().token.result, FirebaseTokenRepository(app).getLastValidFirebaseToken())
    }

    @Test
    fun loginErrorsShowTheirTexts() {
        server.start()
        val login = openLogin()
        // Each row is a user, a password and the error it must show. The wait also needs the
        // button enabled again, so the next row's tap is not lost.
        listOf(
            Triple("agente", "", login.getString(R.string.all_required_fields)),
            Triple("agente", "senha", login.getString(R.string.login_invalid_credentials)),
            Triple("bloqueado", "senha000", login.getString(R.string.login_user_blocked)),
            Triple("gestor", "senha321", "Usuário sem acesso ao aplicativo móvel."),
        ).forEach { (user, password, message) ->
            login.signIn(user, password)
            TestBackend.waitUntil { login.text(R.id.error_text) == message && login.findViewById<View>(R.id.login_btn).isEnabled }
        }
        assertFalse(login.isFinishing)
        // None of the failed logins may leave a session on the server.
        assertTrue(server.sessions.isEmpty())

        // a device the server disabled after enabling it: the app forgets its enable data
        val devices = server.areas.filterIsInstance<DevicesArea>().single()
        // The closing brace is left off so that each post can end the JSON, with or without the
        // auth code.
        val device = """{"appName":"agent","phone":"61999990001","firebaseToken":"${FirebaseMessaging.getInstance().token.result}""""
        // Activates the device, confirms it with the SMS code, then disables it through the stub's
        // own endpoint.
        post("keeper/app/devices/activate", "$device}")
        post("keeper/app/devices/updateFirebaseToken", """$device,"authCode":"${devices.codeSentTo("61999990001")}"}""")
        post("stub/devices/61999990001/disable", "{}")
        login.signIn("agente", "senha123")
        TestBackend.waitUntil { started().contains(EnableActivity::class.java.name) }
        // After the disabled device's login, all enable data is gone and the enable screen has
        // been started.
        assertTrue(EnableAppActivity.getMainSharedPreferences(app).all.isEmpty())
    }

    private fun post(path: String, json: String) {
        val connection = URL(server.baseUrl + path).openConnection() as java.net.HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        // Every setup post must answer 200, or the test stops here.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun twoFactorBySmsTrustsTheDeviceAndTheNextLoginSkipsIt() {
        server.start()
        val login = openLogin()
        login.signIn("supervisora", "senha789")
        val two = login.twoFactor()
        assertTrue(listOf(R.id.option_totp, R.id.option_email, R.id.option_sms).all { two.findViewById<View>(it).isShown })
        two.choose(R.id.option_sms)
        // The SMS destination is shown masked down to the last four digits.
        assertEquals("(61) *****-0004", two.text(R.id.destination))
        two.findViewById<View>(R.id.trust_device).performClick()
        idle()
        two.typeCode(area.codeSentTo("61999990004")!!)
        TestBackend.waitUntil { two.isFinishing }
        login.returnFrom(two)
        TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.trusted_device_text)?.isShown == true }
        TestBackend.waitUntil { login.isFinishing }
        assertTrue(agent in started())
        assertEquals(FirebaseMessaging.getInstance().token.result, FirebaseTokenRepository(app).getLastValidFirebaseToken())
        // The device hash the app stored must be the one the server now trusts for this user.
        assertEquals(area.trustedDevices("supervisora").single(), DeviceHashRepository(app).read())

        app.interceptor.deviceHash = null // as after a restart: only the stored hash is left
        val again = openLogin()
        again.signIn("supervisora", "senha789")
        TestBackend.waitUntil { again.isFinishing }
        // The second login starts only the agent screen, with no two-factor step.
        assertEquals(listOf(agent), started().filterNotNull())
    }

    @Test
    fun twoFactorRefusesWrongAndExpiredCodesAndResendsAfterTheCountdown() {
        server.start()
        val t0 = Instant.now()
        // A fixed clock lets the test decide when resends are allowed and when codes expire.
        area.clock = Clock.fixed(t0, ZoneOffset.UTC)
        val login = openLogin()
        login.signIn("supervisora", "senha789")
        val quit = login.twoFactor()
        // Back, then the negative button on the dialog that follows, quits the two-factor step;
        // login then shows that the step is required.
        quit.back()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        login.returnFrom(quit)
        TestBackend.waitUntil { login.text(R.id.error_text) == login.getString(R.string.login_two_factor_required) }

        login.findViewById<View>(R.id.login_btn).performClick()
        val two = login.twoFactor()
        val email = "beatriz.lima@example.org"
        two.choose(R.id.option_email)
        val retry = two.findViewById<TextView>(R.id.retry_btn)
        assertFalse(retry.isEnabled)
        val first = area.codeSentTo(email)!!
        // Any six digits other than the sent code.
        two.typeCode(if (first == "000000") "111111" else "000000")
        TestBackend.waitUntil { two.text(R.id.error, R.id.hash) == two.getString(R.string.two_factor_error_invalid_hash) }

        area.clock = Clock.fixed(t0.plusSeconds(58), ZoneOffset.UTC)
        two.back()
        two.choose(R.id.option_email) // the code sent is still pending: 2 s before another may be sent
        // Waits up to 5 s for the countdown to end and the retry button to show its normal label
        // again.
        TestBackend.waitUntil(5_000) { retry.isEnabled && retry.text == two.getString(R.string.two_factor_code_retry_btn) }
        // Opening the option again sends no new code.
        assertEquals(first, area.codeSentTo(email))
        // At 60 s a resend is allowed, and it sends a different code.
        area.clock = Clock.fixed(t0.plusSeconds(60), ZoneOffset.UTC)
        retry.performClick()
        TestBackend.waitUntil { !retry.isEnabled && two.text(R.id.error, R.id.hash).isEmpty() }
        val second = area.codeSentTo(email)!!
        assertNotEquals(first, second)
        // Five minutes after the second code was sent, it is refused with the same invalid-code
        // message.
        area.clock = Clock.fixed(t0.plusSeconds(60 + 5 * 60), ZoneOffset.UTC)
        two.typeCode(second)
        TestBackend.waitUntil { two.text(R.id.error, R.id.hash) == two.getString(R.string.two_factor_error_invalid_hash) }

        two.back()
        two.choose(R.id.option_totp)
        assertFalse(retry.isShown)
        // The stub computes the TOTP code for this secret at its current clock time.
        two.typeCode(area.totp("JBSWY3DPEHPK3PXP", area.clock.instant()))
        TestBackend.waitUntil { two.isFinishing }
        login.returnFrom(two)
        TestBackend.waitUntil { login.isFinishing }
        assertTrue(agent in started())
    }

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        TestBackend.clearFileProviderCache()
        server.start()
        // Above 5, which the update-check test shows is accepted as current, so the app downloads
        // it.
        area.versions["agent"] = 6
        val login = launch()
        val saved = app.getSharedPreferences("self_update", 0)
        // The app stores the offered version code and the download id in these preferences once
        // the download is queued.
        TestBackend.waitUntil { saved.getInt("last_version_code", -1) == 6 }
        // The phone's download service: fetch what the app asked for into the file it named.
        val download = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(saved.getLong("last_id", -1)))
        // Fetches the file from the URL the request names, writes it to the destination the app
        // chose, and marks the download complete.
        val apk = URL(download.uri.toString()).readBytes()
        File(download.destination.path!!).writeBytes(apk)
        download.totalSize = apk.size.toLong()
        download.bytesSoFar = apk.size.toLong()
        download.status = DownloadManager.STATUS_SUCCESSFUL

        // Once the download is complete, the app asks the installer to open it through
        // ACTION_VIEW.
        TestBackend.waitUntil { shadowOf(login).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_VIEW }
        val install = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals("application/vnd.android.package-archive", install.type)
        // The content URI must give back the same bytes that were downloaded.
        assertArrayEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
        assertEquals(login.getString(R.string.update_ready), login.text(R.id.status_text))
    }

    @Test
    fun updateCheckRefusesAnOlderServerAndRetriesAFailedCheck() {
        server.start()
        // A version below the app's makes the check report that the app is not compatible, with no
        // retry offered.
        area.versions["agent"] = 4
        val newer = launch()
        TestBackend.waitUntil { newer.shows(R.string.update_not_compatible) }
        assertFalse(newer.findViewById<View>(R.id.retry_btn).isShown)

        // With no version on the stub the check fails and offers a retry; setting 5 lets the retry
        // pass.
        area.versions.remove("agent")
        val failed = launch()
        TestBackend.waitUntil { failed.shows(R.string.update_check_failed) && failed.findViewById<View>(R.id.retry_btn).isShown }
        area.versions["agent"] = 5
        failed.findViewById<View>(R.id.retry_btn).performClick()
        TestBackend.waitUntil { failed.findViewById<View>(R.id.login_btn)?.isEnabled == true }
    }

    @Test
    fun connectionTestTellsCityHostAndInternetFailuresAndTheComeback() {
        // Binding port 0 and closing the socket gives a local port that nothing listens on.
        val downUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        server.start()
        // The live server behind an extra path makes the check report a city failure.
        val noCity = launch(server.baseUrl + "cidade/")
        TestBackend.waitUntil { noCity.shows(R.string.connection_failed_message_city) }
        val noHost = launch(downUrl)
        TestBackend.waitUntil { noHost.shows(R.string.connection_failed_message_spider) }
        server.stop()
        // Tested again with no server, the no-host screen's snackbar tells the new failure.
        TestBackend.waitUntil {
            val refresh = noHost.findViewById<View>(R.id.snackbar_iv_action_icon)?.takeIf { it.isShown }
            if (noHost.shows(R.string.connection_failed_message_spider)) refresh?.performClick()
            refresh != null && noHost.shows(R.string.connection_failed_message_internet)
        }
        assertFalse(noHost.shows(R.string.connection_failed_message_spider))
        // With the stub stopped, a fresh launch reports no internet, while the update check still
        // shows as pending.
        val offline = launch(downUrl)
        TestBackend.waitUntil { offline.shows(R.string.connection_failed_message_internet) }
        assertTrue(offline.shows(R.string.checking_for_updates))

        // A new stub on the port that was down, so the same base URL now answers.
        val back = StubServer().start(Host.fromBaseUrl(downUrl).port)
        try {
            // A tap while the last test is still finishing does nothing, so the user taps again.
            TestBackend.waitUntil {
                offline.findViewById<View>(R.id.snackbar_iv_action_icon)?.takeIf { it.isShown }?.performClick()
                offline.shows(R.string.connection_reestablished)
            }
            assertFalse(offline.shows(R.string.connection_failed_message_internet))
            // After the comeback, HostAlternator points at the host that answered again.
            assertEquals(Host.fromBaseUrl(downUrl), HostAlternator.gi().host)
            TestBackend.waitUntil { offline.findViewById<View>(R.id.login_btn)?.isEnabled == true }
        } finally {
            back.stop()
        }
    }
}
