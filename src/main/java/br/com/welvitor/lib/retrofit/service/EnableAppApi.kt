/*
 * Retrofit service with three suspend endpoints: two POST a Device as the body and one GETs a
 * Device by app name and phone; each returns the raw Response for callers to check.
 */
package br.com.welvitor.lib.retrofit.service

import br.com.welvitor.lib.ui.activity.enableapp.model.Device
import br.com.welvitor.lib.ui.activity.enableapp.model.KeeperResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EnableAppApi {
    @POST("keeper/app/devices/activate")
    suspend fun keeperValidate(@Body device: Device): Response<KeeperResponse>

    @POST("keeper/app/devices/updateFirebaseToken")
    suspend fun keeperEnable(@Body device: Device): Response<Void>

    /**
     * Both values fill path segments of the URL, not query parameters.
     */
    @GET("spider/devices/app/{app_name}/{phone}")
    suspend fun spiderValidate(@Path("app_name") appName: String, @Path("phone") phone: String): Response<Device>
}
