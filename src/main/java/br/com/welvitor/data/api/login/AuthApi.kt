/*
 * Keeper session calls: GET logout and POST keep-session. Both return Response<Unit>, so callers
 * check the HTTP status instead of a body.
 */
package br.com.welvitor.data.api.login

import br.com.welvitor.data.datasource.KnownUrlsDataSource.Keeper as KeeperUrl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    @GET(KeeperUrl.LOGOUT)
    suspend fun logout(): Response<Unit>
    @POST(KeeperUrl.KEEP_SESSION)
    suspend fun keepSession(): Response<Unit>
}
