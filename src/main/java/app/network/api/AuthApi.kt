/*
 * Declares the authentication endpoints: login through Yandex ID, fetching an auth hash, signing
 * in, fetching a user token and authorizing a kiosk device. The first four send no token header
 * and return their result wrapped in ApiResponse inside a Single, which fails on a non-2xx status.
 * The kiosk call instead sends the token header with a raw RequestBody and reports only
 * completion.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.auth.AuthorizationResponseModel
import ru.welnonix.data.network.model.auth.JsonAuthHashResponse
import ru.welnonix.data.network.model.auth.JsonAuthTokenRequest
import ru.welnonix.data.network.model.auth.JsonSignRequestModel
import ru.welnonix.data.network.model.auth.JsonUserTokenResponse
import ru.welnonix.data.network.model.auth.JsonYandexIdResponse
import ru.welnonix.data.network.model.auth.YandexIdRequestModel
import ru.welnonix.data.network.model.base.ApiResponse

interface AuthApi {

    /**
     * Log in with a Yandex ID
     */
    @POST("/api/v1/auth/ya_id")
    fun loginWithYandexId(
        @Body request: YandexIdRequestModel
    ): Single<ApiResponse<JsonYandexIdResponse>>

    /**
     * Get the auth hash
     */
    @GET("/api/v1/auth/hash")
    fun getAuthHash(): Single<ApiResponse<JsonAuthHashResponse>>

    /**
     * Sign the user in
     */
    @POST("/api/v1/auth/sign")
    fun signIn(@Body request: JsonSignRequestModel): Single<ApiResponse<AuthorizationResponseModel>>

    /**
     * Fetches a user token from the request body alone and, unlike kioskAuth, sends no token
     * header.
     */
    @POST("/api/v1/auth/token")
    fun fetchUserToken(@Body request: JsonAuthTokenRequest): Single<ApiResponse<JsonUserTokenResponse>>

    /**
     * Authorize the kiosk device
     */
    @POST("/api/v1/auth/kiosk")
    fun kioskAuth(
        @Header("x-burgerking-token") token: String,
        @Body data: RequestBody
    ): Completable

}
