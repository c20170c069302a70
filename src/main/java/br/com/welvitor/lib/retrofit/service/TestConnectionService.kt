package br.com.welvitor.lib.retrofit.service

import br.com.welvitor.lib.network.test.StatusResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Calls of ConnectionTest. The paths are relative to the host plus city suffix under test.
 */
interface TestConnectionService {

    companion object {
        const val TEST_CITY_PATH = "keeper/app/test/city"
        const val TEST_UPLOAD_PATH = "keeper/app/test/upload"
    }

    /**
     * Answers JSON with statusCode 200 when the city is reachable. Null values are left out of the
     * query.
     */
    @GET(TEST_CITY_PATH)
    fun testCity(
        @Query("firebase_token") firebaseToken: String?,
        @Query("app_name") appName: String?,
        @Query("app_info") appInfo: String?
    ): Call<StatusResponse>

    /**
     * Answers the uploaded file's hash as plain text.
     */
    @Multipart
    @POST(TEST_UPLOAD_PATH)
    fun testUpload(@Part file: MultipartBody.Part): Call<String>

    @GET
    fun test(@Url url: String): Call<String>
}
