/*
 * Hilt module that wires the app-wide network stack. The application context becomes the
 * BaseApplication, which the authentication interceptor receives with a device hash repository.
 * That interceptor is attached to the OkHttp client, and the client backs a Retrofit instance
 * whose base URL comes from the stored app info. The interceptor and the info repository are
 * singletons, so every client and the Glide URL builder share them.
 */
package br.com.welvitor.agent.core.common.di

import android.content.Context
import br.com.welvitor.agent.core.BaseApplication
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor
import br.com.welvitor.agent.core.data.repository.device.DeviceHashRepository
import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object SingletonModule {

    /**
     * This fallback is used only when no base URL is stored. It ends in a slash, as Retrofit
     * requires of base URLs.
     */
    private const val DEFAULT_BASE_URL = "http://127.0.0.1/";

    /**
     * The cast throws ClassCastException unless the manifest's application class extends
     * BaseApplication.
     */
    @Provides
    @Singleton
    fun provideApplication(
        @ApplicationContext applicationContext: Context
    ): BaseApplication = applicationContext as BaseApplication

    /**
     * This provider is unscoped, so each request builds a new repository around the same context.
     */
    @Provides
    fun provideDeviceHashRepository(
        @ApplicationContext context: Context,
    ) = DeviceHashRepository(context)

    @Provides
    @Singleton
    fun provideEnableAppInfoRepository(
        @ApplicationContext context: Context,
    ) = EnableAppInfoRepository(context)

    /**
     * There is a single instance, so the OkHttp client and GlideUrlBuilder read tokens from the
     * same interceptor.
     */
    @Singleton
    @Provides
    fun provideAuthenticationInterceptor(
        application: BaseApplication,
        deviceHashRepository: DeviceHashRepository
    ) = AuthenticationInterceptor(application, deviceHashRepository)

    /**
     * Every request passes through the interceptor. A read stalls after 30 s, and a connection
     * attempt fails after 15 s.
     */
    @Provides
    fun provideOkHttpClient(authenticationInterceptor: AuthenticationInterceptor) =
        OkHttpClient.Builder()
            .addInterceptor(authenticationInterceptor)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

    /**
     * This provider is unscoped, so each injection re-reads the stored base URL and picks up
     * changes saved since the last one.
     */
    @Provides
    fun provideRetrofit(
        baseUrlRepository: EnableAppInfoRepository,
        okHttpClient: OkHttpClient
    ) = Retrofit.Builder()
        .baseUrl(baseUrlRepository.getBaseUrlString() ?: DEFAULT_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

}
