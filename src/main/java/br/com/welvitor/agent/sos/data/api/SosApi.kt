/*
 * Retrofit interface for the agent-side SOS endpoints, with paths taken from
 * KnownUrlsDataSource.Keeper. Each call is a suspend function returning Response, so HTTP error
 * statuses come back as unsuccessful responses instead of being thrown, while network failures
 * still throw.
 */
package br.com.welvitor.agent.sos.data.api

import br.com.welvitor.agent.chat.data.auth.ChatAccessModel
import br.com.welvitor.agent.sos.data.datasorce.KnownUrlsDataSource.Keeper.GET_CHAT_AUTH
import br.com.welvitor.agent.sos.data.datasorce.KnownUrlsDataSource.Keeper.SOS_ACK
import br.com.welvitor.agent.sos.data.datasorce.KnownUrlsDataSource.Keeper.SOS_ALL
import br.com.welvitor.agent.sos.data.datasorce.KnownUrlsDataSource.Keeper.SOS_FINALIZE
import br.com.welvitor.agent.sos.data.datasorce.KnownUrlsDataSource.Keeper.SOS_PROVIDENCES
import br.com.welvitor.agent.sos.data.datasorce.KnownUrlsDataSource.Keeper.SOS_SUBSCRIBE
import br.com.welvitor.agent.sos.data.model.SosWidgetState
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

interface SosApi {

    @Streaming
    @GET(SOS_SUBSCRIBE)
    suspend fun subscribe(@Path("id") id: Long): Response<ResponseBody>

    @GET(GET_CHAT_AUTH)
    suspend fun getChatAuth(@Path("id") id: Long): Response<ChatAccessModel>

    @GET(SOS_ALL)
    suspend fun getAll(): Response<MutableList<SosWidgetState>>

    /**
     * Response<Unit> means only the status code matters to callers.
     */
    @POST(SOS_ACK)
    suspend fun ack(@Path("id") id: Long): Response<Unit>

    @GET(SOS_PROVIDENCES)
    suspend fun getProvidences(): Response<MutableList<String>>

    /**
     * Sends observation and providence as form fields, while id fills the {id} segment of the
     * path.
     */
    @FormUrlEncoded
    @POST(SOS_FINALIZE)
    suspend fun finalize(
        @Path("id") id: Long,
        @Field("observation") observation: String,
        @Field("providence") providence: String
    ): Response<Unit>

}
