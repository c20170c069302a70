/*
 * Reads the agent version number from the keeper VERSION path as a plain Int.
 */
package br.com.welvitor.data.api

import br.com.welvitor.data.datasource.KnownUrlsDataSource.Keeper as KeeperUrl
import retrofit2.http.GET

interface AppVersionApi {
    @GET(KeeperUrl.VERSION)
    suspend fun get(): Int
}
