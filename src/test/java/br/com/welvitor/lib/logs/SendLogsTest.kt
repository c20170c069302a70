// Send logs from a screen: long-press on the login logo or the agent footer opens fragment_send_logs,
// which zips the app's logs and uploads them to the stub, with the status shown as toasts.
package br.com.welvitor.lib.logs

import android.app.Dialog
import android.view.View
import android.widget.EditText
import br.com.welvitor.AgentApplication
import br.com.welvitor.agent.R
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.login.LoginActivity
import br.com.welvitor.testing.TestBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.LogsArea

@RunWith(RobolectricTestRunner::class)
class SendLogsTest {

    private val app = RuntimeEnvironment.getApplication() as AgentApplication
    private val server = TestBackend.start()
    private val uploads = server.areas.filterIsInstance<LogsArea>().single().uploads

    @After
    fun stop() = server.stop()

    /** Long-presses [view], then fills the form that opens with [reason] and taps send. */
    private fun send(view: View, reason: String): Dialog {
        // Logger exports only what the app has written to its log files; a fresh install has none.
        Logger.i("SendLogsTest", "antes do envio")
        view.performLongClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.input).setText(reason)
        form.findViewById<View>(R.id.send_btn).performClick()
        return form
    }

    private fun toastShown(message: Int) = ShadowToast.showedToast(app.getString(message))

    @Test
    fun longPressOnLoginLogoSendsTheLogs() {
        TestBackend.enable(app, server)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        send(login.findViewById(R.id.logo), "  tela de login travou ")
        TestBackend.waitUntil { toastShown(R.string.base_logs_sent) }

        assertTrue(toastShown(R.string.base_sending_logs))
        val upload = uploads.single()
        assertEquals("tela de login travou", upload.reason)
        assertEquals("agente", JsonParser.parseString(upload.files["log_info.json"]).asJsonObject["userLogin"].asString)
        assertTrue(upload.files.filterKeys { it.startsWith("log-") && it.endsWith(".txt") }.values.single().contains("[SendLogsTest]: antes do envio"))
    }

    @Test
    fun agentFooterFormRefusesAnEmptyReasonAndReportsAFailedUpload() {
        TestBackend.signIn(server)
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        val footer = agent.findViewById<View>(R.id.footer_image_view)

        val form = send(footer, "   ")
        assertEquals(app.getString(R.string.log_empty_text_message), form.findViewById<EditText>(R.id.input).error)
        assertTrue(form.isShowing)
        form.findViewById<View>(R.id.cancel_btn).performClick()

        server.stop()
        assertFalse(send(footer, "sem rede").isShowing)
        TestBackend.waitUntil { toastShown(R.string.base_logs_send_error) }
        assertTrue(uploads.isEmpty())
    }
}
