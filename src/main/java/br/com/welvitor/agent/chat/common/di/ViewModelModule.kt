/*
 * Builds the chat data layer in view-model scope: ChatApi on its own Retrofit over the qualified
 * chat client, ChatKeeperApi from the injected unqualified Retrofit, and ChatRepository from both
 * plus the file cache. No binding here is scoped, so each injection creates new instances.
 */
package br.com.welvitor.agent.chat.common.di

import br.com.welvitor.agent.chat.data.api.ChatApi
import br.com.welvitor.agent.chat.data.api.ChatKeeperApi
import br.com.welvitor.agent.chat.data.repository.ChatFileCacheRepository
import br.com.welvitor.agent.chat.data.repository.ChatRepository
import br.com.welvitor.agent.chat.network.authentication.ChatAuthenticationInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(ViewModelComponent::class)
object ViewModelModule {

    /**
     * The base URL is a placeholder: the chat client's interceptor sends each request to the
     * server of the current access.
     */
    @Provides
    fun provideChatApi(
        @ChatOkHttpClient okHttpClient: OkHttpClient
    ): ChatApi = Retrofit.Builder()
        .baseUrl(ChatAuthenticationInterceptor.DEFAULT_CHAT_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ChatApi::class.java)

    /**
     * Uses the unqualified Retrofit, so keeper calls take its base URL and client, not the chat
     * server's.
     */
    @Provides
    fun provideChatKeeperApi(retrofit: Retrofit): ChatKeeperApi =
        retrofit.create(ChatKeeperApi::class.java)

    /**
     * The cache repository comes from the singleton component's unscoped binding.
     */
    @Provides
    fun provideChatRepository(
        chatApi: ChatApi,
        chatKeeperApi: ChatKeeperApi,
        chatFileCacheRepository: ChatFileCacheRepository
    ): ChatRepository = ChatRepository(chatApi, chatKeeperApi, chatFileCacheRepository)
}
