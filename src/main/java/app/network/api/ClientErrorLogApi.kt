/*
 * Posts one client-side error model with the user token header; the Completable ignores any
 * response body.
 */
package app.network.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.log.ApplicationErrorModel

interface ClientErrorLogApi {

    @POST("/api/v1/log/clientError")
    fun postClientError(
        @Header("x-burgerking-token") token: String,
        @Body error: ApplicationErrorModel
    ): Completable
}
