/*
 * Hilt module that builds a GlideUrlBuilder from the shared authentication interceptor and the
 * stored base URL.
 */
package br.com.welvitor.agent.core.common.di

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor
import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object GlideModule {

    /**
     * This provider is unscoped, so each injection gets a new builder. The base URL is read when
     * the builder is created, so a later change reaches only builders created afterwards.
     */
    @Provides
    fun provideGlideUrlBuilder(
        interceptor: AuthenticationInterceptor,
        enableAppInfoRepository: EnableAppInfoRepository
    ) = GlideUrlBuilder(interceptor, enableAppInfoRepository.getBaseUrlString())
}
