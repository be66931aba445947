/*
 * Checks an order's price on the server: the order request is posted with the user token header,
 * and the price result comes back inside ApiResponse.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.data.network.model.order.OrderRequestJson

interface OrderCheckApi {
    @POST("/api/v3/order/check")
    fun checkOrderPrice(
        @Header("x-burgerking-token") token: String,
        @Body order: OrderRequestJson
    ): Single<ApiResponse<CheckPriceResponseJson>>
}
