/*
 * Dagger module that turns the injected Retrofit instance into implementations of the four API
 * interfaces through Retrofit.create. No binding is scoped, so Dagger runs the provider again for
 * each injection.
 */
package br.com.welvitor.common.di

import br.com.welvitor.common.di.Source.SOURCE_RELEASE
import br.com.welvitor.data.api.AppVersionApi
import br.com.welvitor.data.api.login.AuthApi
import br.com.welvitor.data.api.user.UserApi
import br.com.welvitor.lib.login.core.network.LoginApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
object ViewModelAndServiceModule {

    /**
     * AuthApi covers the keeper logout and keep-session calls and is a separate binding from
     * LoginApi below.
     */
    @Provides
    fun provideLoginApiOld(retrofit: Retrofit): AuthApi =
        retrofit.create(AuthApi::class.java)

    @Provides
    fun provideAppVersionApi(retrofit: Retrofit): AppVersionApi =
        retrofit.create(AppVersionApi::class.java)

    @Provides
    fun provideLoginApi(retrofit: Retrofit): LoginApi =
        retrofit.create(LoginApi::class.java)

    @Provides @Named(SOURCE_RELEASE)
    fun provideUserApi(retrofit: Retrofit): UserApi =
        retrofit.create(UserApi::class.java)

}
