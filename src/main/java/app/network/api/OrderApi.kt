/*
 * Declares Retrofit endpoints for the order lifecycle: creating, listing, fetching, cooking and
 * cancelling orders, plus parking position, payment reports, analytics and delivery promo offers.
 * Each call sends the user token header.
 */
package app.network.api

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.data.network.model.order.OrderRequestJson
import ru.welnonix.data.network.model.order.PromoDeliveryOffersResponse
import ru.welnonix.domain.model.order.JsonTrackCoordinatesByOrder

interface OrderApi {

    @POST("/api/v3/order/create")
    fun createOrder(
        @Header("x-burgerking-token") token: String,
        @Body order: OrderRequestJson
    ): Single<ApiResponse<JsonOrderResponse>>

    /**
     * History is paged, and the caller picks both the page number and how many orders each page
     * holds.
     */
    @GET("/api/v4/order/list")
    fun getOrderList(
        @Header("x-burgerking-token") token: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("itemsPerPage") perPage: Int
    ): Single<ApiResponse<List<JsonOrderResponse>>>

    /**
     * This is a PUT with no body, and the event name and order id both travel as query parameters.
     */
    @PUT("/api/v1/order/analytics")
    fun sendOrderAnalytics(
        @Header("x-burgerking-token") token: String,
        @Query("event") event: String,
        @Query("id") orderId: Long
    ): Observable<ApiResponse<Any>>

    /**
     * Returns the unparsed response body rather than an ApiResponse, so the caller reads the
     * report bytes itself.
     */
    @GET("/api/v1/order/reportPay")
    fun getPaymentReport(
        @Header("x-burgerking-token") token: String,
        @Query("order") orderId: Long
    ): Observable<ResponseBody>

    @GET("/api/v1/order/getOrder")
    fun getOrder(
        @Header("x-burgerking-token") token: String,
        @Query("order") orderId: Long
    ): Observable<ApiResponse<JsonOrderResponse>>

    @GET("/api/v3/order/active")
    fun getActiveOrders(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<List<JsonOrderResponse>>>

    /**
     * Although it is a GET, this call and cancelOrder change order state and reply with the
     * resulting order.
     */
    @GET("/api/v1/order/cooking")
    fun cookOrder(
        @Header("x-burgerking-token") token: String,
        @Query("id") order: Long
    ): Observable<ApiResponse<JsonOrderResponse>>

    @GET("/api/v1/order/cancel")
    fun cancelOrder(
        @Header("x-burgerking-token") token: String,
        @Query("id") orderId: Long
    ): Observable<ApiResponse<JsonOrderResponse>>

    /**
     * Carries no result payload, since the Void type parameter leaves only the ApiResponse
     * wrapper.
     */
    @POST("/api/v3/order/updateParkingPosition")
    fun updateParkingPosition(
        @Header("x-burgerking-token") token: String,
        @Body model: JsonTrackCoordinatesByOrder
    ): Single<ApiResponse<Void>>

    /**
     * is_delivery is sent as a Boolean here, whereas the offers and promo APIs send it as an Int.
     */
    @GET("/api/v4/order/promoDelivery")
    fun getPromoDeliveryOffers(
        @Header("x-burgerking-token") token: String,
        @Query("is_delivery") isDelivery: Boolean
    ): Single<ApiResponse<PromoDeliveryOffersResponse>>
}
