package br.com.welvitor.agent.chat.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Chat attachments are fetched through the keeper server, not the chat server.
 */
interface ChatKeeperApi {

    /**
     * Streamed, so the body is read while it is saved instead of being held in memory.
     */
    @Streaming
    @GET("keeper/app/chat/attach")
    suspend fun downloadChatAttach(@Query("title_link") titleLink: String): Response<ResponseBody>
}
