/*
 * Dagger module that builds SosApi from the injected Retrofit; with no scope annotation, Dagger
 * calls this provider for each injection.
 */
package br.com.welvitor.agent.sos.common.di

import br.com.welvitor.agent.sos.data.api.SosApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object ViewModelAndServiceModule {

    @Provides
    fun provideSosApi(
        retrofit: Retrofit
    ): SosApi = retrofit.create(SosApi::class.java)

}
