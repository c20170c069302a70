// SosRepository's SSE reader on a stream as the server sends it: event/data lines into results, and
// an Error at the end of the stream (so the view model reconnects).
package br.com.welvitor.agent.sos

import br.com.welvitor.agent.sos.data.api.SosApi
import br.com.welvitor.agent.sos.data.model.SosSseResult
import br.com.welvitor.agent.sos.data.repository.SosRepository
import br.com.welvitor.lib.util.DataState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.io.EOFException

@RunWith(RobolectricTestRunner::class)
class SosSseReaderTest {

    /**
     * A blank line ends each event; trimIndent drops the trailing blank line, so "\n\n" is
     * appended to close the last event.
     */
    private val stream = """
        event:event.location
        data:{"latitude":-23.5,"longitude":-46.6,"dtLocalUtc":"2025-05-12T11:15:00Z","target":"address-21"}

        event:event.unknown
        data:{"x":1}

        event:event.ack
        data:{"eventId":101,"dtAck":"12/05/2025 09:00","userAck":"Sd. Souza"}

        event:event.finalized
        data:{"eventId":101,"dtAck":"12/05/2025 09:00","dtEnd":"12/05/2025 10:00","userAck":"Sd. Souza","userEnd":"Sd. Souza","providence":"Orientação à vítima","observation":"ok"}

    """.trimIndent() + "\n\n"

    private val api = object : SosApi {
        override suspend fun subscribe(id: Long) = Response.success(stream.toResponseBody())
        override suspend fun getChatAuth(id: Long) = TODO()
        override suspend fun getAll() = TODO()
        override suspend fun ack(id: Long) = TODO()
        override suspend fun getProvidences() = TODO()
        override suspend fun finalize(id: Long, observation: String, providence: String) = TODO()
    }

    @Test
    fun readsEachEventKindAndEndsWithAnErrorWhenTheStreamEnds() = runBlocking {
        // toList waits for the flow to complete; withTimeout fails the test if the stream's end
        // never ends the flow.
        val states = withTimeout(5_000) { SosRepository(api).subscribeSos(101).toList() }
        val results = states.filterIsInstance<DataState.Success<SosSseResult>>().map { it.data }

        assertEquals(DataState.Loading, states.first())
        assertEquals(SosSseResult.Connected, results[0])
        val location = (results[1] as SosSseResult.EventLocation).events
        assertEquals(-46.6, location.longitude, 0.0)
        assertEquals("address-21", location.target)
        assertEquals(1747048500000L, location.dtLocalUtc.time)
        assertEquals("Sd. Souza", (results[2] as SosSseResult.EventAck).events.userAck)
        assertEquals("12/05/2025 10:00", (results[3] as SosSseResult.EventFinalize).events.dtEnd)
        // Four results: Connected plus the location, ack and finalized events; event.unknown
        // yields nothing.
        assertEquals(4, results.size)
        assertTrue((states.last() as DataState.Error).exception is EOFException)
    }
}
