/*
 * Declares Retrofit endpoints for stories, promo events and menu promos, plus stories analytics.
 * Only getUserStories sends the user token header.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.loyalty.JsonPromoCatalog
import ru.welnonix.data.network.model.loyalty.JsonStoriesResponse
import ru.welnonix.data.network.model.menu.promo.JsonMenuPromosResponse
import ru.welnonix.model.api.api_impl.StoriesAnalyticsRequestModel

interface PromoApi {
    @GET("/api/v4/user/stories")
    fun getUserStories(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonStoriesResponse>>

    /**
     * Uses the same path as getUserStories, but no token header is sent.
     */
    @GET("/api/v4/user/stories")
    fun getStories(): Single<ApiResponse<JsonStoriesResponse>>

    /**
     * A null dish code omits the code parameter from the query.
     */
    @GET("/api/v1/events/getEvents")
    fun getPromoCatalog(@Query("code") dishCode: Int?): Single<ApiResponse<JsonPromoCatalog>>

    @GET("/api/v1/events/checkHash")
    fun checkPromoHash(@Query("hash") hash: String): Single<ApiResponse<Boolean>>

    /**
     * is_delivery is sent as an Int here, unlike the Boolean used in OrderApi.
     */
    @GET("/api/v3/system/mobilePromo")
    fun getMenuPromos(@Query("restaurant_id") restaurantId: Long, @Query("is_delivery") isDelivery: Int): Single<ApiResponse<JsonMenuPromosResponse>>

    /**
     * Returns the bare Response with no body, so only the HTTP status is available to the caller.
     */
    @POST("/api/v3/promo/analytics")
    fun sendStoriesAnalytics(
        @Body request: StoriesAnalyticsRequestModel
    ):  Single<Response<Void>>
}
