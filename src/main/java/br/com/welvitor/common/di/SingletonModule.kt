/*
 * Dagger module that builds the cache-backup and token repositories from the application context.
 * The @Singleton scope makes the component create each one once and reuse that instance for every
 * later request.
 */
package br.com.welvitor.common.di

import android.content.Context
import br.com.welvitor.data.repository.CacheBackupRepository
import br.com.welvitor.data.repository.token.FirebaseTokenRepository
import br.com.welvitor.data.repository.token.TokenRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object SingletonModule {
    @Provides @Singleton
    fun provideCacheBackupRepository(@ApplicationContext context: Context) =
        CacheBackupRepository(context)

    @Provides
    @Singleton
    fun provideTokenRepository(@ApplicationContext context: Context) =
        TokenRepository(context)

    /**
     * FirebaseTokenRepository is its own binding, separate from TokenRepository, so each gets its
     * own single instance.
     */
    @Provides
    @Singleton
    fun provideFirebaseTokenRepository(@ApplicationContext context: Context) =
        FirebaseTokenRepository(context)
}
