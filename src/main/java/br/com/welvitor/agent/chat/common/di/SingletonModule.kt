/*
 * Supplies app-wide chat objects: one shared ChatAuthenticationInterceptor, an OkHttpClient
 * qualified with ChatOkHttpClient that carries it, and a file cache repository on the application
 * context.
 */
package br.com.welvitor.agent.chat.common.di

import android.content.Context
import br.com.welvitor.agent.chat.data.repository.ChatFileCacheRepository
import br.com.welvitor.agent.chat.network.authentication.ChatAuthenticationInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object SingletonModule {

    /**
     * Singleton, so the instance ChatClient configures is the one inside the chat OkHttpClient.
     */
    @Provides
    @Singleton
    fun provideChatAuthenticationInterceptor(): ChatAuthenticationInterceptor =
        ChatAuthenticationInterceptor()

    /**
     * Unscoped, so each injection gets a new repository.
     */
    @Provides
    fun provideChatFileCacheRepository(
        @ApplicationContext context: Context
    ): ChatFileCacheRepository = ChatFileCacheRepository(context)

    /**
     * Unscoped, so each injection builds a new client, every one holding the same singleton
     * interceptor.
     */
    @Provides
    @ChatOkHttpClient
    fun provideOkHttpClient(
        chatAuthenticationInterceptor: ChatAuthenticationInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(chatAuthenticationInterceptor)
        .build()
}
