/*
 * Wraps each SosApi call in a cold Flow of DataState that first emits Loading, then either Success
 * with the reply or Error after logging the caught exception. Non-success replies are thrown as
 * exceptions, so they reach the same catch path as network or parsing failures. subscribeSos keeps
 * the reply open as a server-sent event stream: it emits Connected, then readSse turns each
 * finished event into a typed Success. No mutable state is kept in the class, and each collection
 * of a flow makes a new request.
 */
package br.com.welvitor.agent.sos.data.repository

import br.com.welvitor.agent.chat.data.auth.ChatAccessModel
import br.com.welvitor.agent.sos.data.api.SosApi
import br.com.welvitor.agent.sos.data.model.SosEventAck
import br.com.welvitor.agent.sos.data.model.SosEventFinalize
import br.com.welvitor.agent.sos.data.model.SosEventLocationModel
import br.com.welvitor.agent.sos.data.model.SosSseResult
import br.com.welvitor.agent.sos.data.model.SosWidgetState
import br.com.welvitor.agent.sos.data.model.SseConstants
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.retrofit.exception.UnsuccessfulResponseException
import br.com.welvitor.lib.util.DataState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.EOFException
import java.io.InputStreamReader
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SosRepository(
    private val sosApi: SosApi
) {

    companion object {
        private const val TAG = "SosRepository"
    }

    fun getSosList(): Flow<DataState<List<SosWidgetState>>> = flow {
        emit(DataState.Loading)

        try {
            val response = sosApi.getAll()

            if (response.isSuccessful) {
                // A successful reply with a null body makes !! throw, and the catch below turns
                // that into an Error like any other failure.
                emit(DataState.Success(response.body()!!))
            } else {
                // Only this method separates 403 from other failure codes; everywhere else every
                // non-success code becomes UnsuccessfulResponseException.
                if (response.code() == 403) {
                    throw ForbiddenResponseException()
                } else {
                    throw UnsuccessfulResponseException(response)
                }
            }

        } catch (e: Exception) {
            // Any Exception is caught, so the flow ends with an Error value instead of throwing to
            // the collector.
            Logger.e(TAG, "Failed to get sos list", e)
            emit(DataState.Error(e))
        }
    }

    fun getProvidences(): Flow<DataState<List<String>>> = flow {
        emit(DataState.Loading)

        try {
            val response = sosApi.getProvidences()

            if (response.isSuccessful) {
                emit(DataState.Success(response.body()!!))
            } else {
                throw UnsuccessfulResponseException(response)
            }

        } catch (e: Exception) {
            Logger.e(TAG, "Failed to get providences list", e)
            emit(DataState.Error(e))
        }
    }

    fun ackSos(sosId: Long): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)

        try {
            val response = sosApi.ack(sosId)

            if (response.isSuccessful) {
                // The Unit body may be null here (an empty reply), so Unit itself is emitted rather
                // than the body.
                emit(DataState.Success(Unit))
            } else {
                throw UnsuccessfulResponseException(response)
            }

        } catch (e: Exception) {
            Logger.e(TAG, "Failed to ack sos", e)
            emit(DataState.Error(e))
        }
    }

    fun finalizeSos(sosId: Long, observation: String, providence: String): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)

        try {
            val response = sosApi.finalize(
                id = sosId,
                observation = observation,
                providence = providence
            )

            if (response.isSuccessful) {
                emit(DataState.Success(Unit))
            } else {
                throw UnsuccessfulResponseException(response)
            }

        } catch (e: Exception) {
            Logger.e(TAG, "Failed to finalize sos", e)
            emit(DataState.Error(e))
        }
    }

    fun subscribeSos(sosId: Long): Flow<DataState<SosSseResult>> = flow {
        emit(DataState.Loading)

        try {
            Logger.d(TAG, "Connecting to SOS SSE")

            val response = sosApi.subscribe(sosId)

            if (response.isSuccessful) {

                // A successful reply without a body fails the subscription before Connected is
                // emitted.
                val body = response.body() ?: throw Exception("No body")
                // Decodes the body as UTF-8 and buffers it so readSse can read it one line at a
                // time.
                val input = BufferedReader(InputStreamReader(body.byteStream(), Charsets.UTF_8), DEFAULT_BUFFER_SIZE)

                input.use { reader ->
                    // Connected is emitted before any line is read, so the collector knows the
                    // stream opened even if no event arrives for a while. It is inside use, so a
                    // collector that stops here still closes the stream.
                    emit(DataState.Success(SosSseResult.Connected))
                    Logger.d(TAG, "Sos SSE connected successful")
                    readSse(reader)
                }
                // Reached only when readSse returns, which happens once the coroutine is no longer
                // active; the end of the stream throws instead and goes to the catch.
                Logger.d(TAG, "Sos subscription finished ")
            } else {
                throw UnsuccessfulResponseException(response)
            }

        } catch (e: Exception) {
            Logger.e(TAG, "Failed to connect SSE", e)
            emit(DataState.Error(e))
        }
    }

    /**
     * The receiver allows only Success values to be emitted; because FlowCollector is
     * contravariant, the DataState collector of subscribeSos fits it.
     */
    private suspend fun FlowCollector<DataState.Success<SosSseResult>>.readSse(input: BufferedReader) {
        Logger.d(TAG, "Read SSE was started")
        val gson = Gson()

        // eventName and data carry state across lines until a blank line ends the event.
        var eventName = ""
        var data = ""

        // Activity is checked only between lines, so cancellation is noticed after the current
        // readLine returns.
        while (coroutineContext.isActive) {

            // A null from readLine is the end of the stream: the exception ends the subscription
            // with an Error, so the view model reconnects.
            val line = input.readLine() ?: throw EOFException("SSE stream ended")

            if (line.startsWith(SseConstants.EVENT)) {
                // Keeps everything after the first six characters; for "event:ack" that gives
                // "ack".
                eventName = line.substring(6)
            }

            if (line.startsWith(SseConstants.DATA)) {
                // Drops the first five characters and trims, so "data: {}" gives "{}".
                data = line.substring(5).trim()
            }

            // fim do evento segundo o padrão SSE
            if (line.isEmpty() && data.isNotEmpty()) {

                // An event name matching no branch emits nothing, but its data is still cleared
                // below.
                when (eventName) {

                    SseConstants.EVENT_LOCATION -> {
                        // A Gson parse failure throws out of readSse to the catch in subscribeSos,
                        // ending the subscription with an Error.
                        val model = gson.fromJson<SosEventLocationModel>(data, object : TypeToken<SosEventLocationModel>() {}.type)
                        emit(DataState.Success(SosSseResult.EventLocation(model)))
                    }

                    SseConstants.EVENT_ACK -> {
                        val ack = gson.fromJson<SosEventAck>(data, object : TypeToken<SosEventAck>() {}.type)
                        emit(DataState.Success(SosSseResult.EventAck(ack)))
                    }

                    SseConstants.EVENT_FINALIZED -> {
                        val finalize = gson.fromJson<SosEventFinalize>(data, object : TypeToken<SosEventFinalize>() {}.type)
                        emit(DataState.Success(SosSseResult.EventFinalize(finalize)))
                    }
                }

                // reset dos dados do evento
                data = ""
            }
        }
    }

    /**
     * Follows the same Loading, Success or Error pattern, returning the chat access for the given
     * SOS id.
     */
    fun getChatAccess(sosId: Long): Flow<DataState<ChatAccessModel>> = flow {
        emit(DataState.Loading)

        try {
            val response = sosApi.getChatAuth(id = sosId)

            if (response.isSuccessful) {
                emit(DataState.Success(response.body()!!))
            } else {
                throw UnsuccessfulResponseException(response)
            }

        } catch (e: Exception) {
            Logger.e(TAG, "Failed to get chat access", e)
            emit(DataState.Error(e))
        }
    }

}
