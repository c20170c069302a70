/*
 * Declares Retrofit suspend calls that log in and start a two-factor challenge, both sent as
 * form-encoded POSTs. Each returns the raw Response, so callers check the status and read error
 * bodies themselves.
 */
package br.com.welvitor.lib.login.core.network

import br.com.welvitor.lib.login.core.LoginSuccessDto
import br.com.welvitor.lib.login.core.TwoFactorAuthenticationType
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

    companion object {
        /**
         * Must be a compile-time constant to be spliced into the POST path, and changing it moves
         * the login endpoint.
         */
        const val LOGIN_SUFFIX = "login"
    }

    @FormUrlEncoded
    @POST("keeper/app/$LOGIN_SUFFIX")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("firebase_token") firebaseToken: String,
        @Field("client_id") clientId: String,
        @Field("two_factor_hash") twoFactorHash: String? = null,
        @Field("trust_device") trustDevice: Boolean = false,
        @Field("device_os") deviceOs: String? = null,
        @Field("device_info") deviceInfo: String? = null
    ): Response<LoginSuccessDto>

    /**
     * The username goes in the field named login.
     */
    @FormUrlEncoded
    @POST("keeper/app/open/two-factor/start")
    suspend fun startTwoFactor(
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("type") type: TwoFactorAuthenticationType
    ): Response<TwoFactorStartResponseDto>
}
