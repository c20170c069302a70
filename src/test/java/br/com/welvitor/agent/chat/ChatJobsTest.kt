// Chat jobs run from SOS details after a login, against the stub chat server of ChatArea (data/chat.json):
// history and live messages, sending text, the voice message, the image, audio and video attachments;
// then the branches they rest on (retry until accepted, reconnect, reopening, invalid chat URL,
// download failure and the cached copy).
package br.com.welvitor.agent.chat

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.welvitor.AgentApplication
import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.agent.chat.presentation.data.message.MessageDirection
import br.com.welvitor.agent.chat.presentation.ui.ChatAdapter
import br.com.welvitor.agent.chat.presentation.ui.ChatFragment
import br.com.welvitor.agent.chat.presentation.ui.audio.AudioBottomSheetFragment
import br.com.welvitor.agent.chat.presentation.ui.video.VideoBottomSheetFragment
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import br.com.welvitor.agent.sos.presentation.SosDetailsFragment
import br.com.welvitor.agent.sos.presentation.SosFragment
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.testing.Microphone
import br.com.welvitor.testing.Microphone.Companion.VOICE
import br.com.welvitor.testing.playsAnySource
import br.com.welvitor.testing.TestBackend
import br.com.welvitor.testing.TestBackend.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * Each test polls in real time with waitUntil or settle while the stub chat server answers, so the
 * UI is checked only after the network work has had its turn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Microphone::class])
class ChatJobsTest {

    /**
     * The cast fails at once if the manifest names another Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as AgentApplication
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop()
     * shuts down.
     */
    private val server = TestBackend.start()
    /**
     * A separate client for stub and keeper calls made from outside the app.
     */
    private val http = OkHttpClient()
    /**
     * Assigned in start(); stop() checks it because a test can fail before start() assigns it.
     */
    private lateinit var controller: ActivityController<AgentActivity>
    /**
     * Read through the controller on each use, so it is the activity of the current test.
     */
    private val agent get() = controller.get()
    /**
     * Filled by the create listener in playsAudio in creation order, so last() is the newest
     * player and size counts players made.
     */
    private val players = mutableListOf<MediaPlayer>()

    /**
     * The activity ends with its test, as when the app is closed: its view models' reconnect loops
     * would otherwise keep calling the next test's server, where the process-wide HostAlternator sends them.
     */
    @After
    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
    }

    /** A stub call (ChatArea's header lists them), or a keeper call as the agent's phone makes it. */
    private fun call(path: String, body: String? = null, login: String? = null): String {
        // Paths are relative to server.baseUrl and are written without a leading slash, for
        // example stub/chat/sockets.
        val request = Request.Builder().url(server.baseUrl + path)
        // With a login, a freshly issued token goes in the access_token cookie; without one the
        // call carries no cookie.
        login?.let { request.header("Cookie", "access_token=" + server.newToken(it)) }
        // A body makes the call a JSON POST; without one OkHttp sends a GET, so outage and
        // disconnect pass a body even when it is empty.
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        // use closes the response once its body has been read into a string.
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    /**
     * Posts into room sos-101 as the citizen, the SOS that the tests open.
     */
    private fun citizen(body: String) = call("stub/chat/sos-101/citizen", body)
    /**
     * With mode fail, the stub fails calls whose path contains the given fragment, such as
     * sendMessage or attach, until mode none ends the outage.
     */
    private fun outage(mode: String, path: String = "") = call("stub/chat/outage", """{"mode":"$mode","path":"$path"}""")
    /**
     * Reads one counter from the stub's socket stats: opened counts every socket opened so far,
     * open those still open, subscribed those listening to the room.
     */
    private fun sockets(key: String) = JsonParser.parseString(call("stub/chat/sockets")).asJsonObject[key].asInt
    /**
     * The room as the server stores it, including messages the app does not show: after the
     * history loads it holds 6, of which 4 are on screen.
     */
    private fun roomMessages(): List<JsonObject> = JsonParser.parseString(call("stub/chat/sos-101/messages")).asJsonArray.map { it.asJsonObject }

    /**
     * The newest fragment in the nav host's child manager is the current destination.
     */
    private fun screen(): Fragment =
        agent.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * Looks the id up in the current screen's view, so after navigation it resolves against the
     * new screen.
     */
    private fun view(id: Int): View = screen().requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Advances the main looper's clock and runs the tasks that fall due; no real time passes.
     */
    private fun idle(ms: Long = 100) = shadowOf(agent.mainLooper).idleFor(Duration.ofMillis(ms))

    /** Runs the UI along with real time for [ms], for things that should not happen by then. */
    private fun settle(ms: Long) {
        // Alternates 20 ms of looper time with 20 ms of sleep, so network threads and delayed UI
        // work both move on; settle(500) runs about a dozen such rounds.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle(20)
            Thread.sleep(20)
        }
    }

    private fun list() = view(R.id.messages) as RecyclerView
    /**
     * The list last submitted to the adapter, not the rows laid out on screen.
     */
    private fun items(): List<Message> = (list().adapter as ChatAdapter).currentList

    /** The content view of the [i]th bubble on screen. */
    private fun body(i: Int): View {
        // Only rows near the visible area have view holders, so the list scrolls first and the
        // idle lets layout run; without both, findViewHolderForAdapterPosition returns null.
        list().scrollToPosition(i)
        idle()
        // The first child of message_body is the bubble's content, a TextView for text messages.
        return list().findViewHolderForAdapterPosition(i)!!.itemView.findViewById<ViewGroup>(R.id.message_body).getChildAt(0)
    }

    /**
     * Searches only the rows laid out, so this stays null until the list has loaded and shows
     * Maria; the row's first child is the part that takes the click.
     */
    private fun sosCard(): View? = (view(R.id.recyclerView) as RecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.victim_name).text == "Maria Aparecida Souza" }
            ?.let { (it as ViewGroup).getChildAt(0) }
    }

    /** Opens AgentActivity signed in as the agent, and Maria's SOS from the list. */
    private fun start() {
        // Signs in before the activity is built, so AgentActivity starts signed in.
        TestBackend.signIn(server)
        controller = Robolectric.buildActivity(AgentActivity::class.java).setup()
        openSos()
    }

    private fun openSos() {
        // The list loads asynchronously, so the wait covers both the screen and Maria's card.
        waitUntil { screen() is SosFragment && sosCard() != null }
        sosCard()!!.performClick()
        waitUntil { screen() is SosDetailsFragment }
    }

    /** Taps the chat button once the chat connects, and waits for the history. */
    private fun openChat() {
        start()
        waitUntil { view(R.id.chat_btn).isEnabled }
        view(R.id.chat_btn).performClick()
        // Four bubbles, text, image, audio and video, are the history this stub room shows.
        waitUntil { screen() is ChatFragment && items().size == 4 }
        // Waits for the room subscription so that later citizen messages arrive live instead of
        // going missing.
        waitUntil { sockets("subscribed") == 1 }
    }

    private fun send(text: String) {
        (view(R.id.chat_message_input) as EditText).setText(text)
        view(R.id.send_btn).performClick()
    }

    /** A finger on the mic: [action] at the middle of [over] (the mic itself or the delete button). */
    private fun touchMic(action: Int, over: Int = R.id.mic_icon) {
        // The event is built at the target's screen position but is always dispatched to the mic,
        // which owns the gesture; with over = delete_btn the finger lifts above the delete button.
        val target = view(over)
        val at = IntArray(2).also { target.getLocationOnScreen(it) }
        val event = MotionEvent.obtain(0, 0, action, at[0] + target.width / 2f, at[1] + target.height / 2f, 0)
        view(R.id.mic_icon).dispatchTouchEvent(event)
        // The idle lets the UI react to the touch before the caller checks it.
        idle()
    }

    private inline fun <reified T : DialogFragment> sheet(): T {
        // Waits until a fragment of type T has a view, since the sheet is added and inflated
        // asynchronously after the tap.
        waitUntil { agent.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return agent.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private fun playsAudio() {
        // Lets ShadowMediaPlayer accept any data source, and records each player the app creates.
        playsAnySource()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    @Test
    fun agentChatsWithTheVictimOfTheSos() {
        openChat()
        assertEquals("Chat com Maria Aparecida Souza", text(R.id.title))
        // The joined notice is a system message and the newest, a document, can't be shown.
        assertEquals(listOf("Text", "Image", "Audio", "Video"), items().map { it.javaClass.simpleName })
        // Only the citizen wrote the history, so every bubble is incoming.
        assertTrue(items().all { it.direction == MessageDirection.INCOMING })
        assertEquals("Socorro, ele está aqui em casa", (body(0) as TextView).text)
        assertFalse(view(R.id.lost_connection).isVisible)

        // A system message, then a plain one; only the plain one adds a bubble, so the count goes
        // from 4 to 5.
        citizen("""{"t":"ul","msg":"citizen.maria"}""")
        citizen("""{"msg":"Ele saiu agora"}""")
        waitUntil { items().size == 5 }
        assertEquals("Ele saiu agora", (body(4) as TextView).text)

        // The padding checks trimming: the input clears at once, and the bubble and the server
        // both hold the trimmed text.
        send("  Estou a caminho  ")
        assertEquals("", text(R.id.chat_message_input))
        // A sixth item that is no longer pending means the server has accepted the message.
        waitUntil { items().size == 6 && !items().last().pending }
        assertEquals("Estou a caminho", (body(5) as TextView).text)
        val sent = roomMessages().last()
        assertEquals("Estou a caminho", sent["msg"].asString)
        // The sender is the signed-in agent's user id.
        assertEquals("u-souza", sent["u"].asJsonObject["_id"].asString)
        // Its own message came back over the websocket too, and was skipped; the system message too.
        settle(500)
        assertEquals(6, items().size)
        // A sent message acknowledges the SOS, and back on its details the button offers to finalize it.
        waitUntil {
            // Polls the agent's open SOS list as agente until SOS 101 carries the acknowledgement
            // by the agent's name.
            JsonParser.parseString(call("keeper/app/sos/event/list/agent/open", login = "agente")).asJsonArray
                .map { it.asJsonObject }.first { it["id"].asInt == 101 }["userAck"]?.asString == "Sd. Souza"
        }
        agent.onBackPressedDispatcher.onBackPressed()
        waitUntil { screen() is SosDetailsFragment }
        settle(1000)
        // Once acknowledged, the action button offers to finalize.
        assertEquals(agent.getString(R.string.sos_details_finalize), text(R.id.fab_action))
    }

    @Test
    fun voiceMessageRecordsWhilePressedAndIsSentOnRelease() {
        openChat()
        // Granted before pressing, so the press starts recording instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The upload fails until the outage ends; the voice message is then sent under the same entry.
        outage("fail", "rooms.upload")
        // Pressing shows the recording indicator, chronometer, delete button and input overlay
        // together.
        touchMic(MotionEvent.ACTION_DOWN)
        assertTrue(listOf(R.id.rec, R.id.audio_chronometer, R.id.delete_btn, R.id.message_input_overlay).all { view(it).isVisible })
        touchMic(MotionEvent.ACTION_UP)
        assertFalse(view(R.id.rec).isVisible)

        // The placeholder becomes the fifth item while the upload is failing.
        waitUntil { items().lastOrNull() is Message.PendingUpload }
        assertEquals("Enviando áudio…", body(4).findViewById<TextView>(R.id.text).text)
        settle(2500)
        // 2.5 s of failed retries still leave 5 items, so retrying adds no duplicates.
        assertEquals(5, items().size)
        outage("none")
        // The same fifth entry turns into the audio message; the count stays at 5.
        waitUntil { items().size == 5 && items().last() is Message.Audio }
        val attachment = roomMessages().last()["attachments"].asJsonArray[0].asJsonObject
        assertTrue(attachment["audio_type"].asString.startsWith("audio/"))
        // Fetches the stored file through the keeper as agente and compares it with the bytes the
        // Microphone shadow recorded.
        val stored = http.newCall(Request.Builder().url(server.baseUrl + "keeper/app/chat/attach?title_link=" + attachment["title_link"].asString)
            .header("Cookie", "access_token=" + server.newToken("agente")).build()).execute().use { it.body!!.bytes() }
        assertTrue(stored.contentEquals(VOICE))
    }

    @Test
    fun micAsksForItsPermissionAndReleasingOverDeleteDiscards() {
        openChat()
        touchMic(MotionEvent.ACTION_DOWN)
        // Without the permission, the first press asks for RECORD_AUDIO alone and does not start
        // recording.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(agent).lastRequestedPermission.requestedPermissions.single())
        assertFalse(view(R.id.rec).isVisible)
        touchMic(MotionEvent.ACTION_UP)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        touchMic(MotionEvent.ACTION_DOWN)
        assertTrue(view(R.id.rec).isVisible)
        // Lifting over the delete button discards the recording.
        touchMic(MotionEvent.ACTION_UP, over = R.id.delete_btn)
        assertFalse(view(R.id.rec).isVisible)
        settle(1000)
        assertEquals(4, items().size)
        // 6 room messages, 4 shown plus the joined notice and the document, so nothing was
        // uploaded, and no .m4a is left in the room's cache folder.
        assertEquals(6, roomMessages().size)
        assertTrue(File(app.cacheDir, "chat/sos-101").listFiles()!!.none { it.name.endsWith(".m4a") })
    }

    @Test
    fun attachmentsOpenTheImageViewerAndTheAudioAndVideoSheets() {
        playsAudio()
        openChat()
        body(1).findViewById<View>(R.id.image).performClick()
        val photo = shadowOf(agent).nextStartedActivity
        assertTrue(photo.getStringExtra("br.com.welvitor.agent.IMAGE_URL")!!.endsWith("keeper/app/chat/attach?title_link=/file-upload/f-1/porta.png"))
        // Robolectric does not launch started activities, so the viewer is built by hand from the
        // intent.
        val image = Robolectric.buildActivity(ImageActivity::class.java, photo).setup().get()
        waitUntil { image.findViewById<View>(R.id.image).isVisible }

        body(2).performClick()
        val audio = sheet<AudioBottomSheetFragment>()
        waitUntil { audio.requireView().findViewById<View>(R.id.player_layout).isVisible && players.last().isPlaying }
        // The audio lasts 3 s, shown as 00:03.
        assertEquals("00:03", audio.requireView().findViewById<TextView>(R.id.total_time).text)
        audio.requireView().findViewById<View>(R.id.play_btn).performClick()
        assertFalse(players.last().isPlaying)
        val bar = audio.requireView().findViewById<SeekBar>(R.id.player_progress)
        // x sits two thirds of the way along the track between the paddings; of 3000 ms that is
        // the 2000 ms checked after the tap.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 2f / 3
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        idle()
        assertEquals(2000, players.last().currentPosition)
        assertEquals("00:02", audio.requireView().findViewById<TextView>(R.id.current_time).text)
        audio.requireView().findViewById<View>(R.id.play_btn).performClick()
        assertTrue(players.last().isPlaying)
        audio.dismiss()
        idle()
        // Dismissing the sheet releases its player, which leaves it in state END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)

        body(3).performClick()
        // The video goes to an outside viewer by ACTION_VIEW on a content URI with a read grant,
        // and no video sheet stays open.
        waitUntil { shadowOf(agent).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val viewer = shadowOf(agent).nextStartedActivity
        assertEquals("content://br.com.welvitor.agent/chat/sos-101/video-maria.mp4", viewer.dataString)
        assertEquals("video/*", viewer.type)
        assertTrue(viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        idle()
        assertTrue(agent.supportFragmentManager.fragments.none { it is VideoBottomSheetFragment })
    }

    @Test
    fun sendRetriesUntilTheServerTakesTheMessage() {
        openChat()
        outage("fail", "sendMessage")
        send("Chegando em cinco minutos")
        waitUntil { items().size == 5 }
        // Five items with the last pending: the message shows at once and waits for the server.
        assertTrue(items().last().pending)
        list().scrollToPosition(4)
        idle()
        assertTrue(list().findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.message_pending).isVisible)
        // 4.5 s of failed sends still leave the message pending.
        settle(4500)
        assertTrue(items().last().pending)

        outage("none")
        // Up to 6 s for the next retry after the outage ends.
        waitUntil(6_000) { !items().last().pending }
        // Exactly one copy reached the room, so the failed attempts left nothing behind.
        assertEquals(1, roomMessages().count { it["msg"].asString == "Chegando em cinco minutos" })
        assertEquals(5, items().size)
    }

    @Test
    fun chatReconnectsAfterTheServerClosesAndWhenTheSosIsReopened() {
        openChat()
        // Two pings answered: the server keeps the socket.
        settle(4500)
        assertEquals(1, sockets("opened"))

        // The stub closes the socket; the lost-connection banner shows, then hides once a second
        // socket subscribes.
        call("stub/chat/disconnect", "")
        waitUntil { view(R.id.lost_connection).isVisible }
        waitUntil { !view(R.id.lost_connection).isVisible && sockets("subscribed") == 1 }
        assertEquals(2, sockets("opened"))
        citizen("""{"msg":"Ainda está aí?"}""")
        waitUntil { (items().last() as? Message.Text)?.text == "Ainda está aí?" }

        agent.onBackPressedDispatcher.onBackPressed()
        waitUntil { screen() is SosDetailsFragment }
        // Leaving the details closes the socket, so open drops to 0 and reopening the SOS opens a
        // third.
        view(R.id.ic_back).performClick()
        waitUntil { sockets("open") == 0 }
        openSos()
        waitUntil { view(R.id.chat_btn).isEnabled }
        assertEquals(3, sockets("opened"))
    }

    @Test
    fun invalidChatUrlLeavesTheChatOff() {
        // A chat URL without a scheme: the chat button stays disabled and no socket is opened.
        call("stub/chat/url", """{"chatUrl":"chat.example.org/"}""")
        start()
        settle(1000)
        assertFalse(view(R.id.chat_btn).isEnabled)
        assertEquals(0, sockets("opened"))
    }

    @Test
    fun audioDownloadFailureOffersRetryAndTheCachedCopyPlaysOffline() {
        playsAudio()
        openChat()
        // With attach failing the sheet shows its error; retrying after the outage plays the
        // audio.
        outage("fail", "attach")
        body(2).performClick()
        var audio = sheet<AudioBottomSheetFragment>()
        waitUntil { audio.requireView().findViewById<View>(R.id.error_layout).isVisible }
        outage("none")
        audio.requireView().findViewById<View>(R.id.retry_btn).performClick()
        waitUntil { audio.requireView().findViewById<View>(R.id.player_layout).isVisible && players.last().isPlaying }
        audio.dismiss()
        idle()

        outage("fail", "attach")
        body(2).performClick()
        audio = sheet()
        // attach fails again, yet a second player starts, so the copy cached by the first download
        // plays offline.
        waitUntil { audio.requireView().findViewById<View>(R.id.player_layout).isVisible && players.size == 2 }
    }
}
