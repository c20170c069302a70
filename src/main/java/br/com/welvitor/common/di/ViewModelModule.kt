/*
 * Dagger module that wraps the API bindings from ViewModelAndServiceModule, plus the singleton
 * TokenRepository, in repository objects. Nothing here is scoped, so each request builds a new
 * repository around those shared dependencies.
 */
package br.com.welvitor.common.di

import android.content.Context
import br.com.welvitor.common.constants.LoginConstants
import br.com.welvitor.common.di.Source.SOURCE_RELEASE
import br.com.welvitor.data.api.AppVersionApi
import br.com.welvitor.data.api.login.AuthApi
import br.com.welvitor.data.api.user.UserApi
import br.com.welvitor.data.repository.UpdateRepository
import br.com.welvitor.data.repository.login.AuthRepository
import br.com.welvitor.data.repository.token.TokenRepository
import br.com.welvitor.data.repository.user.UserRepository
import br.com.welvitor.lib.login.core.network.LoginApi
import br.com.welvitor.lib.login.core.network.LoginRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

@Module
object ViewModelModule {

    @Provides
    fun provideUpdateRepository(
        @ApplicationContext context: Context,
        appVersionApi: AppVersionApi
    ) = UpdateRepository(context, appVersionApi)

    /**
     * LoginRepository gets the fixed LoginConstants.CLIENT_ID along with the API, so every
     * instance carries the same client identifier.
     */
    @Provides
    fun provideLoginRepository(
        loginApi: LoginApi
    ) = LoginRepository(loginApi, LoginConstants.CLIENT_ID)

    /**
     * Pairs AuthApi with the singleton TokenRepository, so every AuthRepository built here shares
     * that one token store.
     */
    @Provides
    fun provideAutoAuthRepository(
        authApi: AuthApi,
        tokenRepository: TokenRepository
    ): AuthRepository {
        return AuthRepository(authApi, tokenRepository)
    }

    /**
     * The parameter and the result both carry SOURCE_RELEASE: this takes the release UserApi, and
     * callers must request the repository with the same qualifier, or they get no match.
     */
    @Provides @Named(SOURCE_RELEASE)
    fun provideUserRepository(
        @Named(SOURCE_RELEASE) userApi: UserApi
    ) = UserRepository(userApi)

}
