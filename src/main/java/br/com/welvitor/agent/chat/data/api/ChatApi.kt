/*
 * Declares chat server endpoints as suspend calls returning Retrofit's Response, so an HTTP error
 * status reaches the caller as a response to check, not an exception.
 */
package br.com.welvitor.agent.chat.data.api

import br.com.welvitor.agent.chat.data.message.SendMessageDto
import br.com.welvitor.agent.chat.data.message.SendMessageResultModel
import br.com.welvitor.agent.chat.data.message.SyncMessagesModel
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST calls to the chat server. ChatAuthenticationInterceptor points them at the server of the
 * current access and adds its credentials.
 */
interface ChatApi {

    /**
     * Relative paths are resolved against the Retrofit base URL.
     */
    @GET("api/v1/chat.syncMessages")
    suspend fun getMessages(
        @Query("roomId") roomId: String,
        @Query("lastUpdate") lastUpdate: String
    ): Response<SyncMessagesModel>

    /**
     * The body is serialized by the Retrofit instance's converter, Gson for ChatApi.
     */
    @POST("api/v1/chat.sendMessage")
    suspend fun sendMessage(@Body message: SendMessageDto): Response<SendMessageResultModel>

    /**
     * The rid path segment takes roomId, and the file part carries its own headers and content.
     */
    @Multipart
    @POST("api/v1/rooms.upload/{rid}")
    suspend fun upload(
        @Path("rid") roomId: String,
        @Part file: MultipartBody.Part
    ): Response<SendMessageResultModel>
}
