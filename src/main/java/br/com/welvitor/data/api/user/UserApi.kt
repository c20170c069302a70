/*
 * Gets the current user from the keeper USER path, read into a User.
 */
package br.com.welvitor.data.api.user

import br.com.welvitor.data.datasource.KnownUrlsDataSource.Keeper as KeeperUrl
import br.com.welvitor.data.model.User
import retrofit2.http.GET

interface UserApi {
    @GET(KeeperUrl.USER)
    suspend fun getUser(): User
}
