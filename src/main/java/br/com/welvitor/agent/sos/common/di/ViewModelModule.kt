/*
 * Dagger module that wraps the provided SosApi in a SosRepository; being unscoped, each injection
 * constructs a new repository.
 */
package br.com.welvitor.agent.sos.common.di

import br.com.welvitor.agent.sos.data.api.SosApi
import br.com.welvitor.agent.sos.data.repository.SosRepository
import dagger.Module
import dagger.Provides

@Module
object ViewModelModule {

    @Provides
    fun provideSosRepository(
        sosApi: SosApi
    ): SosRepository = SosRepository(
        sosApi
    )

}
