/*
 * Wraps the auth API's calls in RxJava types and unwraps each ApiResponse envelope into a typed
 * payload. Each public method makes one call on the injected AuthApi. Apart from the plain-text
 * post, each result then passes through a private ApiResponse extension that casts its response
 * field to the expected model. A response of another type makes the cast throw, and the returned
 * Single reports that as an error. Only the Yandex ID login sets a scheduler here; the other calls
 * leave threading to the subscriber.
 */
package ru.welnonix.data.network.source

import io.reactivex.Single
import io.reactivex.Completable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.api.AuthApi
import ru.welnonix.data.network.model.auth.AuthorizationResponseModel
import ru.welnonix.data.network.model.auth.JsonAuthHashResponse
import ru.welnonix.data.network.model.auth.JsonAuthTokenRequest
import ru.welnonix.data.network.model.auth.JsonSignRequestModel
import ru.welnonix.data.network.model.auth.JsonUserTokenResponse
import ru.welnonix.data.network.model.auth.JsonYandexIdResponse
import ru.welnonix.data.network.model.auth.YandexIdRequestModel
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.domain.model.auth.YandexIdAuthData
import schedulers.SchedulerProvider

class AuthSource(
    private val authApi: AuthApi
) {
    
    companion object

    /**
     * Sends data as a raw text/plain request body together with the token; the Completable carries
     * no payload, only completion or an error.
     */
    fun postPlainText(token: String, data: String): Completable {
        return authApi.kioskAuth(token, data.toRequestBody("text/plain".toMediaTypeOrNull()))
    }

    fun requestAuthToken(request: JsonAuthTokenRequest): Single<JsonUserTokenResponse> {
        return authApi.fetchUserToken(request)
            .map { it.unwrapUserToken() }
    }

    /**
     * Subscribes on the IO scheduler from SchedulerProvider, and the JSON payload becomes the
     * domain YandexIdAuthData through its transform().
     */
    fun loginWithYandexId(yandexIdRequest: YandexIdRequestModel): Single<YandexIdAuthData> {
        return authApi.loginWithYandexId(yandexIdRequest)
            .map { it.toYandexIdAuthData() }
            .subscribeOn(SchedulerProvider.io())
    }

    fun getAuthHash(): Single<JsonAuthHashResponse> {
        return authApi.getAuthHash()
            .map { it.unwrapHashResponse() }
    }

    fun signRequest(request: JsonSignRequestModel): Single<AuthorizationResponseModel> {
        return authApi.signIn(request)
            .map { it.unwrapSignRequest() }
    }

/* --- mapping helpers --- */

    private fun ApiResponse<*>.toYandexIdAuthData(): YandexIdAuthData =
        (response as JsonYandexIdResponse).transform()

    /**
     * Like the other unwrap helpers, this only casts the envelope's response field, so a null or
     * differently typed payload errors the Single.
     */
    private fun ApiResponse<*>.unwrapHashResponse(): JsonAuthHashResponse =
        response as JsonAuthHashResponse

    private fun ApiResponse<*>.unwrapSignRequest(): AuthorizationResponseModel =
        response as AuthorizationResponseModel

    private fun ApiResponse<*>.unwrapUserToken(): JsonUserTokenResponse =
        response as JsonUserTokenResponse

}
