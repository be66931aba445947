/*
 * Declares Retrofit endpoints for personal offers: welcome offers, delivery promos and trading
 * crowns for an offer, each sent with the user token header.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.offers.JsonDeliveryOffersResponse
import ru.welnonix.data.network.model.offers.JsonWelcomeOffersResponse

interface UserOffersApi {

    /**
     * A null restaurant, address or coordinate drops its query parameter, and the longitude is
     * sent under the name lon.
     */
    @GET("/api/v4/user/offers")
    fun getWelcomeOffers(
        @Header("x-burgerking-token") token: String,
        @Query("is_delivery") isDelivery: Int,
        @Query("restaurant_id") restaurantId: Long?,
        @Query("address_id") addressId: Long?,
        @Query("lat") lat: Double?,
        @Query("lon") lng: Double?
    ) : Single<ApiResponse<JsonWelcomeOffersResponse>>

    /**
     * Works like getWelcomeOffers but without restaurant_id, and the delivery type is an Int.
     */
    @GET("/api/v4/user/promo")
    fun getDeliveryOffers(
        @Header("x-burgerking-token") token: String,
        @Query("is_delivery") deliveryType: Int,
        @Query("address_id") addressId: Long?,
        @Query("lat") lat: Double?,
        @Query("lon") lng: Double?
    ) : Single<ApiResponse<JsonDeliveryOffersResponse>>

    /**
     * This is a POST with no body, and its reply carries no payload.
     */
    @POST("/api/v3/user/offerForCrowns")
    fun offerForCrowns(
        @Header("x-burgerking-token") token: String
    ) : Single<ApiResponse<Void>>
}
