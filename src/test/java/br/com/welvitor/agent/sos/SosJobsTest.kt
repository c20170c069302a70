// SOS jobs run from AgentActivity after a login, against the stub server's SOS area (data/sos.json):
// list, details following the SSE stream, acknowledge, finalize, map, citizen and address sheets,
// the new-SOS push; then the branches they rest on.
package br.com.welvitor.agent.sos

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import br.com.belrifen.selectiondialog.view.SelectInput
import br.com.welvitor.AgentApplication
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import br.com.welvitor.agent.core.presentation.view.VerticalTitledInfo
import br.com.welvitor.agent.sos.presentation.SosBroadcastReceiver
import br.com.welvitor.agent.sos.presentation.SosDetailsFragment
import br.com.welvitor.agent.sos.presentation.SosFragment
import br.com.welvitor.agent.sos.presentation.SosMapFragment
import br.com.welvitor.agent.sos.presentation.SosViewModel
import br.com.welvitor.agent.sos.presentation.citizen.AddressBottomSheetFragment
import br.com.welvitor.agent.sos.presentation.citizen.CitizenBottomSheetFragment
import br.com.welvitor.agent.sos.presentation.finalize.FinalizeSosFragment
import br.com.welvitor.firebase.AgentFirebaseMessagingService
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.testing.TestBackend
import br.com.welvitor.testing.TestBackend.waitUntil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.messaging.FirebaseMessagingService
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Drives AgentActivity under Robolectric against a local test backend: each test signs in, builds
 * the activity, then waits for or taps views in whatever fragment sits last in the nav host's
 * child fragment manager. Small helpers wrap the backend's test endpoints (outage injection,
 * location pushes, stream counts), and keeper endpoints called with another login's token play a
 * second agent's actions that the open screens must pick up live. Waiting mixes polling with
 * looper idling and real sleeps, because network replies arrive on other threads while the UI
 * clock only moves when the main looper is idled. The controller exists only once start has run,
 * so teardown checks for it.
 */
@RunWith(RobolectricTestRunner::class)
class SosJobsTest {

    private val app = RuntimeEnvironment.getApplication() as AgentApplication
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, which
     * stop() shuts down.
     */
    private val server = TestBackend.start()
    private val http = OkHttpClient()
    /**
     * Set only by start(); tests reach the activity through it, and teardown skips it when start
     * was never called.
     */
    private lateinit var controller: ActivityController<AgentActivity>
    /**
     * A getter, so it always reads the current controller; after a second start() every helper
     * follows the newer activity.
     */
    private val agent get() = controller.get()

    /** The activity ends with its test, so its SSE reconnect loop doesn't call the next test's server (see ChatJobsTest). */
    @After
    fun stop() {
        // Walks the activity down through pause, stop and destroy before the server goes away.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
    }

    /** Leaves the session as a login of [login] does, then opens AgentActivity (its start: the SOS list). */
    private fun start(login: String = "agente") {
        // setup() runs the activity through create, start and resume at once, so the session must
        // already be in place.
        TestBackend.signIn(server, login)
        controller = Robolectric.buildActivity(AgentActivity::class.java).setup()
    }

    /** A call to the stub server: a stub call, or a keeper call as another agent's phone makes it. */
    private fun call(path: String, body: RequestBody? = null, login: String? = null): String {
        // Paths carry no leading slash and are appended to baseUrl as they are.
        val request = Request.Builder().url(server.baseUrl + path)
        // With a login, a fresh token for that login goes out as the access_token cookie, the way
        // another agent's phone is signed in; without one, no cookie is sent.
        login?.let { request.header("Cookie", "access_token=" + server.newToken(it)) }
        // A body turns the request into a POST; without one OkHttp's default GET is sent.
        body?.let { request.post(it) }
        // Blocks the test thread; the status code is never checked, so an error reply comes back
        // as its body text, and use() closes the response.
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    /**
     * json("") posts an empty body, for endpoints that only need the POST.
     */
    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())
    /**
     * Tests pass "fail" or "hang" with an endpoint part such as "list", "ack/<id>", "providences"
     * or "finalize", and "none" with an empty path to end the outage.
     */
    private fun outage(mode: String, path: String) = call("stub/sos/outage", json("""{"mode":"$mode","path":"$path"}"""))
    private fun locate(id: Int, lat: Double, lng: Double) = call("stub/sos/$id/location", json("""{"latitude":$lat,"longitude":$lng}"""))
    /**
     * Takes the first "opened" count in the reply, e.g. {"opened":2} gives 2; the !! fails the
     * test if the field is missing.
     */
    private fun streamsOpened(id: Int) = Regex("\"opened\":(\\d+)").find(call("stub/sos/$id/streams"))!!.groupValues[1].toInt()

    /**
     * Sheets opened from a screen live in the activity's own fragment manager, not here, which is
     * why the sheet tests search agent.supportFragmentManager.
     */
    private fun screen(): Fragment =
        agent.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun view(id: Int): View = screen().requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Advances the main looper's clock by ms, running every task that falls due in that span.
     */
    private fun idle(ms: Long = 100) = shadowOf(agent.mainLooper).idleFor(Duration.ofMillis(ms))
    /**
     * Counts adapter items, including ones not laid out; cards() sees only the item views the
     * RecyclerView currently holds.
     */
    private fun listSize() = (view(R.id.recyclerView) as RecyclerView).adapter!!.itemCount
    private fun cards() = (view(R.id.recyclerView) as RecyclerView).children.toList()
    /**
     * Matches the exact victim name and returns the card's first child, the view the tests click;
     * null while the card is not laid out.
     */
    private fun card(name: String) =
        cards().firstOrNull { it.findViewById<TextView>(R.id.victim_name).text == name }?.let { (it as ViewGroup).getChildAt(0) }

    /** Taps the list card of [name] and waits for the details to follow the SOS live. */
    private fun openSos(name: String) {
        waitUntil { screen() is SosFragment && card(name) != null }
        card(name)!!.performClick()
        // An enabled action button is the sign the details have loaded; a tap before that would
        // land on a disabled button.
        waitUntil { screen() is SosDetailsFragment && view(R.id.fab_action).isEnabled }
    }

    /**
     * Throws ClassCastException if the newest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun dialogText(id: Int) = dialog().findViewById<TextView>(id)!!.text.toString()
    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        // Lets the work posted by the click run before the caller's next check.
        idle()
    }

    private fun map(id: Int): GoogleMap {
        var map: GoogleMap? = null
        (screen().childFragmentManager.findFragmentById(id) as SupportMapFragment).getMapAsync { map = it }
        // getMapAsync may answer later, so the helper waits until the callback has set the map.
        waitUntil { map != null }
        return map!!
    }

    /**
     * first() throws NoSuchElementException when no menu entry carries that exact hint.
     */
    private fun fab(hint: String) = (view(R.id.wrapper_buttons) as ViewGroup).children
        .first { it.findViewById<TextView>(R.id.fab_hint).text == hint }.findViewById<View>(R.id.fab)

    /**
     * Also true when no dialog was ever shown.
     */
    private fun noDialogShown() = ShadowDialog.getShownDialogs().none { it.isShowing }

    /**
     * Scoped to the activity, so it returns the SosViewModel instance already held by that owner
     * rather than a fresh one.
     */
    private fun sos() = ViewModelProvider(agent)[SosViewModel::class.java]

    /** Runs the UI along with real time for [ms], for replies that should have come by then. */
    private fun settle(ms: Long = 1500) {
        // Bound by wall-clock time: with the default 1500 ms, about 75 passes each move the UI
        // clock 20 ms and sleep 20 ms, so background replies can land between passes.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle(20)
            Thread.sleep(20)
        }
    }

    /** Moves the UI clock on by [ms], a quarter second at a time, letting network replies in between. */
    private fun elapse(ms: Long) = repeat((ms / 250).toInt()) {
        idle(250)
        Thread.sleep(20)
    }

    /**
     * value may be null, so callers use !! before string checks.
     */
    private fun info(sheet: Fragment, id: Int) = sheet.requireView().findViewById<VerticalTitledInfo>(id).value

    @Test
    fun listShowsTheOpenSos() {
        start()
        // The backend's data opens with exactly two SOS.
        waitUntil { cards().size == 2 }

        val maria = cards().first { it.findViewById<TextView>(R.id.victim_name).text == "Maria Aparecida Souza" }
        assertEquals("(11) 98765-4321", maria.findViewById<TextView>(R.id.identifier).text)
        assertEquals("Maria da Penha", maria.findViewById<TextView>(R.id.alert_description).text)
        assertEquals("12/05/2025 08:15", maria.findViewById<TextView>(R.id.date_time).text)
        // findViewById searches below the child card() returns, so the fields sit inside that
        // child.
        assertEquals("(11) 3210-4567", card("Ana Beatriz Rocha")!!.findViewById<TextView>(R.id.identifier).text.toString())
    }

    @Test
    fun detailsFollowTheSosLiveAndReconnectWhenTheStreamEnds() {
        start()
        openSos("Maria Aparecida Souza")
        // The stored location is days old until locate() pushes a new one.
        assertTrue(text(R.id.last_location).startsWith("Última localização há ") && text(R.id.last_location).contains("dias"))
        val aggressor = (view(R.id.aggressor_linear_layout) as ViewGroup).getChildAt(0)
        assertEquals("João Pereira Lima", aggressor.findViewById<TextView>(R.id.name).text)
        assertEquals("Maria da Penha", aggressor.findViewById<TextView>(R.id.protection_type).text)
        assertEquals("Física, Psicológica", aggressor.findViewById<TextView>(R.id.violence_type).text)
        val place = (view(R.id.protect_place_linear_layout) as ViewGroup).getChildAt(0)
        assertEquals("Trabalho", place.findViewById<TextView>(R.id.name).text)
        // Hidden while the SOS is unacknowledged.
        assertFalse(view(R.id.ack_info).isVisible)

        // The new location reaches the open details through the SSE stream, with no reload.
        locate(101, -23.55, -46.64)
        waitUntil { text(R.id.last_location) == "Última localização há menos de um minuto" }
        // The name then shown for the ack is the one the backend holds for login "agente2".
        call("keeper/app/sos/event/agent/ack/101", json(""), login = "agente2")
        waitUntil { text(R.id.ack_info).startsWith("Atendido por Marina Lopes Prado em ") }
        assertEquals("Finalizar", text(R.id.fab_action))
        // The ack re-emitted the SOS, which keeps the newest location.
        assertEquals("Última localização há menos de um minuto", text(R.id.last_location))

        // Ends the stream from the server side; the details must open a second one on their own,
        // given up to 8 s.
        call("stub/sos/101/disconnect", json(""))
        waitUntil(8_000) { streamsOpened(101) == 2 }
        // Finalize takes a form body with the observation and providence fields.
        call("keeper/app/sos/event/agent/finalize/101", FormBody.Builder()
            .add("observation", "Atendida no local").add("providence", "Prisão em flagrante").build(), login = "agente2")
        waitUntil { view(R.id.ack_finalize).isVisible }
        assertTrue(text(R.id.ack_finalize).startsWith("Finalizado por Marina Lopes Prado em "))
        assertFalse(view(R.id.fab_action).isVisible)
        // One stream for the SOS and one after it ended: the ack's re-emitted SOS opened none.
        assertEquals(2, streamsOpened(101))
    }

    @Test
    fun agentAcknowledgesTheSos() {
        start()
        openSos("Maria Aparecida Souza")
        assertEquals("Atender", text(R.id.fab_action))

        // The tap only opens a confirm dialog; the ack goes out after the positive button.
        view(R.id.fab_action).performClick()
        idle()
        assertEquals("Confirma o atendimento do SOS de Maria Aparecida Souza?", dialogText(android.R.id.message))
        press(DialogInterface.BUTTON_POSITIVE)

        // "Sd. Souza" is the name shown for the default login "agente".
        waitUntil { text(R.id.ack_info).startsWith("Atendido por Sd. Souza em ") && text(R.id.fab_action) == "Finalizar" }
        // The loading dialog must be gone once the ack has been shown.
        waitUntil { noDialogShown() }
    }

    @Test
    fun agentFinalizesTheSos() {
        start()
        openSos("Ana Beatriz Rocha")
        // For this SOS the action opens the finalize form directly, with no confirm dialog.
        view(R.id.fab_action).performClick()
        waitUntil { screen() is FinalizeSosFragment }

        (view(R.id.input_providences) as SelectInput).selectLayout.performClick()
        idle()
        // Position 1 picks the second providence in the list.
        dialog().listView.performItemClick(null, 1, 1)
        idle()
        assertEquals("Orientação à vítima", (view(R.id.input_providences) as SelectInput).text)
        (view(R.id.observation) as TextView).text = "Vítima orientada e acompanhada."
        view(R.id.finalize).performClick()
        idle()
        assertEquals("Confirma a finalização do SOS de Ana Beatriz Rocha?", dialogText(android.R.id.message))
        press(DialogInterface.BUTTON_POSITIVE)

        // After finalizing, the app returns to the details, which now show the end.
        waitUntil { screen() is SosDetailsFragment && view(R.id.ack_finalize).isVisible }
        assertEquals("SOS finalizado.", ShadowToast.getTextOfLatestToast())
        assertTrue(text(R.id.ack_finalize).startsWith("Finalizado por Sd. Souza em "))
        assertFalse(view(R.id.fab_action).isVisible)
    }

    @Test
    fun mapFollowsTheCitizenAndListsThePlaces() {
        start()
        openSos("Maria Aparecida Souza")
        waitUntil { text(R.id.last_location).startsWith("Última localização há ") }
        // Tapping the map preview opens the full map screen.
        view(R.id.map_container).performClick()
        waitUntil { screen() is SosMapFragment }
        val map = map(R.id.sos_map)

        view(R.id.main_fab).performClick()
        // Gives the menu 400 ms of UI time to open before its entries are read.
        idle(400)
        val wrapper = view(R.id.wrapper_buttons) as ViewGroup
        assertTrue(wrapper.isVisible)
        // Four entries for this SOS; the last check counts the same wrapper view again.
        assertEquals(4, wrapper.childCount)
        fab("Local protegido 1").performClick()
        // Each entry moves the camera; one coordinate per entry is checked, to within 1e-9.
        assertEquals(-23.5614, map.cameraPosition.target.latitude, 1e-9)
        fab("Endereço cadastrado 1").performClick()
        assertEquals(-46.636, map.cameraPosition.target.longitude, 1e-9)

        locate(101, -23.56, -46.65)
        waitUntil {
            // Tapped on every poll, since the new location may arrive after the first tap; ==
            // means the camera must land exactly on the pushed values.
            view(R.id.last_location_background).performClick()
            map.cameraPosition.target.latitude == -23.56 && map.cameraPosition.target.longitude == -46.65
        }
        fab("Traçar rota até a vítima").performClick()
        val route = shadowOf(agent).nextStartedActivity
        // Coordinates are written with six decimals: -23.56 becomes -23.560000.
        assertEquals("google.navigation:q=-23.560000,-46.650000", route.dataString)
        assertEquals("com.google.android.apps.maps", route.`package`)

        view(R.id.toggle_map_type).performClick()
        // One toggle switches the map to hybrid.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)

        // An ack re-emits the SOS; the menu keeps one entry per point.
        call("keeper/app/sos/event/agent/ack/101", json(""), login = "agente2")
        // Waits until the view model's selected SOS carries the ack before counting entries again.
        waitUntil { sos().selectedSos.value?.userAck != null }
        idle()
        assertEquals(4, wrapper.childCount)
    }

    @Test
    fun citizenAndAddressSheetsShowTheVictim() {
        start()
        openSos("Maria Aparecida Souza")
        (view(R.id.victim_card) as ViewGroup).getChildAt(0).performClick()
        // The sheet lives in the activity's fragment manager, not in the nav host that screen()
        // reads.
        waitUntil { agent.supportFragmentManager.fragments.any { it is CitizenBottomSheetFragment } }
        val sheet = agent.supportFragmentManager.fragments.first { it is CitizenBottomSheetFragment }

        assertEquals("Maria Aparecida Souza", info(sheet, R.id.name))
        // Only the birth date before the parenthesis is checked.
        assertTrue(info(sheet, R.id.dt_birth)!!.startsWith("14/03/1988 ("))
        assertEquals("Feminino", info(sheet, R.id.sex))
        assertEquals("(11) 98765-4321", info(sheet, R.id.phone))
        sheet.requireView().findViewById<View>(R.id.phone_btn).performClick()
        val dial = shadowOf(agent).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent keeps only digits: "(11) 98765-4321" becomes "tel:11987654321".
        assertEquals("tel:11987654321", dial.dataString)

        sheet.requireView().findViewById<View>(R.id.image).performClick()
        val photo = shadowOf(agent).nextStartedActivity
        assertTrue(photo.getStringExtra("br.com.welvitor.agent.IMAGE_URL")!!.endsWith("/keeper/app/ged/attach/att-maria"))
        // Builds ImageActivity with the intent the sheet started and waits for its image view to
        // show.
        val image = Robolectric.buildActivity(ImageActivity::class.java, photo).setup().get()
        waitUntil { image.findViewById<View>(R.id.image).isVisible }

        (sheet.requireView().findViewById<ViewGroup>(R.id.addresses).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        waitUntil { agent.supportFragmentManager.fragments.any { it is AddressBottomSheetFragment } }
        val address = agent.supportFragmentManager.fragments.first { it is AddressBottomSheetFragment }
        assertEquals("Endereço", address.requireView().findViewById<TextView>(R.id.title).text)
        assertEquals("Rua das Flores", info(address, R.id.address))
        assertEquals("01010-000", info(address, R.id.zip_code))

        // screen() is still the details, since the sheets sit outside the nav host.
        val aggressor = (view(R.id.aggressor_linear_layout) as ViewGroup).getChildAt(0)
        aggressor.findViewById<View>(R.id.image).performClick()
        assertTrue(shadowOf(agent).nextStartedActivity.getStringExtra("br.com.welvitor.agent.IMAGE_URL")!!.endsWith("/att-joao"))
    }

    @Test
    fun newSosPushNotifiesAndReloadsTheList() {
        start()
        waitUntil { cards().size == 2 }
        // Paused so the list does not poll; the new SOS created next is not sent to the app.
        controller.pause()
        call("stub/sos/start", json("""{"citizenId":8,"latitude":-23.6,"longitude":-46.7}"""))

        // Starts the messaging service with the message's data as intent extras, as a delivered
        // data message.
        Robolectric.buildService(AgentFirebaseMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("action", "sos_event_started"))
            .create().startCommand(0, 1)

        val notifications = app.getSystemService(NotificationManager::class.java)
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("sos_alarm", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("sos_alarm").importance)
        assertEquals("Novo SOS", shadowOf(notification).contentTitle)
        // Tapping the notification opens AgentActivity.
        assertEquals(AgentActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Polling stops while paused, so only the broadcast reloads the list.
        waitUntil { listSize() == 3 }
    }

    @Test
    fun listShowsEmptyNoPermissionAndErrorStates() {
        // Login "visitante" gets the no-permission state instead of the list.
        start("visitante")
        waitUntil { view(R.id.no_permission_layout).isVisible }
        // 16 s of UI time lets any timed reload run before checking that the state stays and no
        // error replaces it.
        elapse(16_000)
        assertTrue(view(R.id.no_permission_layout).isVisible)
        assertFalse(view(R.id.error_layout).isVisible)

        // Set before the second start, so its first list request fails.
        outage("fail", "list")
        // Signs in again as "agente" and builds a new activity that controller and agent now point
        // to.
        start()
        elapse(16_000)
        waitUntil { view(R.id.error_layout).isVisible }
        outage("none", "")
        view(R.id.retry_btn).performClick()
        waitUntil { cards().size == 2 }

        for (id in listOf(101, 102)) {
            // Only 101 is acknowledged first; 102 is finalized directly.
            if (id == 101) call("keeper/app/sos/event/agent/ack/$id", json(""), login = "agente2")
            call("keeper/app/sos/event/agent/finalize/$id", FormBody.Builder()
                .add("observation", "Encerrado").add("providence", "Orientação à vítima").build(), login = "agente2")
        }
        // Each poll moves the UI clock 250 ms so a timed reload can pick up the change; the empty
        // view replaces the list.
        waitUntil { elapse(250); view(R.id.emptylist).isVisible && !view(R.id.swipeRefreshLayout).isVisible }
    }

    @Test
    fun listRegistersOneReloadReceiverPerView() {
        start()
        openSos("Maria Aparecida Souza")
        // Going back rebuilds the list's view, which registers its reload receiver again.
        view(R.id.ic_back).performClick()
        waitUntil { screen() is SosFragment && cards().isNotEmpty() }

        // Exactly one registered receiver shows the first view's receiver was removed when that
        // view went away.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is SosBroadcastReceiver })
    }

    @Test
    fun ackErrorsOfferRetryAndAlreadyAcknowledgedCountsAsSuccess() {
        start()
        waitUntil { card("Maria Aparecida Souza") != null }
        // Acknowledged by another agent before this one opens it, so the ack below meets an SOS
        // already taken.
        call("keeper/app/sos/event/agent/ack/101", json(""), login = "agente2")
        openSos("Maria Aparecida Souza")
        view(R.id.fab_action).performClick()
        idle()
        press(DialogInterface.BUTTON_POSITIVE)
        // No error, and no loading dialog left open.
        settle()
        assertTrue(noDialogShown())

        // The new SOS id is taken as the first run of digits in the reply.
        val id = Regex("\\d+").find(call("stub/sos/start", json("""{"citizenId":8,"latitude":-23.6,"longitude":-46.7}""")))!!.value
        view(R.id.ic_back).performClick()
        // Each poll moves the UI clock so the list reloads until it holds three SOS.
        waitUntil { elapse(250); screen() is SosFragment && listSize() == 3 }
        val list = view(R.id.recyclerView) as RecyclerView
        // findViewHolderForAdapterPosition returns null for items not laid out, so the list
        // scrolls there first.
        list.scrollToPosition(2)
        idle()
        (list.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(0).performClick()
        waitUntil { screen() is SosDetailsFragment && view(R.id.fab_action).isEnabled }
        // Only this SOS's ack fails, and until the outage is cleared.
        outage("fail", "ack/$id")
        view(R.id.fab_action).performClick()
        idle()
        press(DialogInterface.BUTTON_POSITIVE)
        waitUntil { dialog().isShowing && dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Falha ao atender" }
        outage("none", "")
        // The error dialog's positive button retries the ack, which now succeeds.
        press(DialogInterface.BUTTON_POSITIVE)
        waitUntil { text(R.id.ack_info).startsWith("Atendido por Sd. Souza em ") }
    }

    @Test
    fun finalizeChecksTheFormEvenBeforeProvidencesLoadAndRetriesErrors() {
        // The providences request hangs from the start, so the finalize form opens with no list
        // loaded.
        outage("hang", "providences")
        start()
        openSos("Ana Beatriz Rocha")
        view(R.id.fab_action).performClick()
        waitUntil { screen() is FinalizeSosFragment }
        // Submitting the empty form still shows the required-fields dialog while the list is
        // missing.
        view(R.id.finalize).performClick()
        idle()
        assertEquals("Campos obrigatórios", dialogText(androidx.appcompat.R.id.alertTitle))
        press(DialogInterface.BUTTON_POSITIVE)

        outage("none", "")
        // Waits for the view model to hold the four providences once requests answer again.
        waitUntil { sos().providences.size == 4 }
        // Leaving and reopening the form lets it show the loaded list.
        view(R.id.ic_back).performClick()
        waitUntil { screen() is SosDetailsFragment }
        view(R.id.fab_action).performClick()
        waitUntil { screen() is FinalizeSosFragment }
        (view(R.id.input_providences) as SelectInput).selectLayout.performClick()
        idle()
        assertEquals(4, dialog().listView.adapter.count)
        // Picks the third providence and leaves the observation empty, which the next dialog
        // rejects.
        dialog().listView.performItemClick(null, 2, 2)
        idle()
        view(R.id.finalize).performClick()
        idle()
        assertEquals("Escolha a providência e preencha a observação.", dialogText(android.R.id.message))
        press(DialogInterface.BUTTON_POSITIVE)

        // The finalize request fails, so the confirm leads to an error dialog whose positive
        // button retries.
        outage("fail", "finalize")
        (view(R.id.observation) as TextView).text = "Preso em flagrante."
        view(R.id.finalize).performClick()
        idle()
        press(DialogInterface.BUTTON_POSITIVE)
        waitUntil { dialog().isShowing && dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Falha ao finalizar" }
        outage("none", "")
        press(DialogInterface.BUTTON_POSITIVE)
        waitUntil { screen() is SosDetailsFragment && view(R.id.ack_finalize).isVisible }
    }
}
