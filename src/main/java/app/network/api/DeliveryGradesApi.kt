/*
 * Fetches delivery conditions from the same request body model in two ways. A signed-in user is
 * identified by the token header. A guest sends no token and supplies lat and lon as required
 * query parameters instead. Both calls return DeliveryGradesResponse inside ApiResponse, and the
 * Single fails on a non-2xx status.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.delivery_grades.DeliveryGradesRequest
import ru.welnonix.data.network.model.delivery_grades.DeliveryGradesResponse

interface DeliveryGradesApi {
    /**
     * Get delivery conditions for a regular user
     */
    @POST("/api/v4/menu/deliveryInfo")
    fun getDeliveryGrades(
        @Header("x-burgerking-token") token: String,
        @Body body: DeliveryGradesRequest
    ): Single<ApiResponse<DeliveryGradesResponse>>

    /**
     * Get guest delivery conditions
     */
    @POST("/api/v4/menu/guestDeliveryInfo")
    fun getGuestDeliveryGrades(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Body body: DeliveryGradesRequest
    ): Single<ApiResponse<DeliveryGradesResponse>>
}
