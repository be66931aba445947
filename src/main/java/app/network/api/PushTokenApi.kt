/*
 * Declares Retrofit calls that tie a device to the user account by sending the push token and
 * setting the device UUID, both with the token header.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.welnonix.data.network.model.user.JsonPushTokenRequest

interface PushTokenApi {

    /**
     * A Completable reports only success or failure, and any response body is ignored.
     */
    @POST("/api/v1/user/push-token")
    fun sendPushToken(
        @Header("x-burgerking-token") authToken: String,
        @Body pushToken: JsonPushTokenRequest
    ): Completable

    @GET("/api/v1/user/setDeviceUUID")
    fun setDeviceUuid(
        @Header("x-burgerking-token") token: String,
        @Query("id") deviceUUID: String
    ): Observable<Response<Void>>
}
