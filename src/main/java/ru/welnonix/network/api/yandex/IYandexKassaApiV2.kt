/*
 * Retrofit interface with two POST calls to relative paths, one requesting an instance id and one
 * requesting a payment. Each call takes the body as a String and returns an RxJava Observable of
 * the parsed response.
 */
package ru.welnonix.network.api.yandex

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.welnonix.data.model.response.JsonYandexPaymentResponse
import ru.welnonix.data.network.model.yandex.JsonYmInstanceIdResponse

/**
 * The Yandex.Kassa payment API. Every request body is a JWS made by YandexJws.
 */
interface IYandexKassaApiV2 {

    /**
     * Both requests declare the JOSE media type. The paths have no leading slash, so Retrofit
     * resolves them against the base URL's path.
     */
    @Headers("Content-Type: application/jose")
    @POST("api/v2/instance-id")
    fun requestInstanceId(@Body jws: String): Observable<JsonYmInstanceIdResponse>

    @Headers("Content-Type: application/jose")
    @POST("api/v2/payments")
    fun requestPayment(@Body jws: String): Observable<JsonYandexPaymentResponse>
}
