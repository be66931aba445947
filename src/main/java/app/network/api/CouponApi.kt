/*
 * Declares coupon and loyalty endpoints: menu coupons, the user's coupons, a single coupon's dish,
 * combo structure, a game start, and club info and balances. Menu calls send no token, while
 * user-specific calls send the token header. Retrofit drops a nullable query parameter from the
 * URL when it is null, so one path can serve both restaurant-specific and general requests.
 */
package app.network.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.coupon.JsonCouponConstructor
import ru.welnonix.data.network.model.coupon.JsonCouponDish
import ru.welnonix.data.network.model.coupon.JsonCoupons
import ru.welnonix.data.network.model.coupon.JsonKingClubCoupons
import ru.welnonix.data.network.model.loyalty.JsonKingClubBalancesResponse

interface CouponApi {

    /**
     * Wraps the result in Response, so callers can read the status code and headers.
     */
    @GET("/api/v1/menu/coupons")
    fun getMenuCoupons(
        @Query("restaurant") restaurantId: Long?,
        @Query("count_dishes") countDishes: String?,
        @Query("dtype") deliveryType: String?,
        @Query("is_delivery") isDelivery: Int
    ): Observable<Response<ApiResponse<JsonCoupons>>>

    /**
     * This HEAD uses the same path as getMenuCoupons and returns only status and headers, with no
     * body. It omits the dtype parameter that the GET sends.
     */
    @HEAD("/api/v1/menu/coupons")
    fun headMenuCoupons(
        @Query("restaurant") restaurantId: Long?,
        @Query("count_dishes") countDishes: String?,
        @Query("is_delivery") isDelivery: Int
    ): Observable<Response<Void>>

    @GET("/api/v4/user/coupons")
    fun getUserCoupons(
        @Header("x-burgerking-token") token: String,
        @Query("count_dishes") countDishes: String?,
        @Query("is_delivery") isDelivery: Int
    ): Observable<ApiResponse<JsonCoupons>>

    /**
     * Shares its path with getMenuCoupons, but sends a coupon code and parses the body as a single
     * JsonCouponDish.
     */
    @GET("/api/v1/menu/coupons")
    fun getCouponDish(
        @Query("restaurant") restaurantId: Long?,
        @Query("code") couponCode: String,
        @Query("is_delivery") isDelivery: Int
    ): Observable<ApiResponse<JsonCouponDish>>

    /**
     * Uses the same path as getUserCoupons and adds the restaurant and dtype filters.
     */
    @GET("/api/v4/user/coupons")
    fun getRestaurantUserCoupons(
        @Header("x-burgerking-token") token: String,
        @Query("restaurant") restaurantId: Long?,
        @Query("count_dishes") countDishes: String?,
        @Query("dtype") deliveryType: String?,
        @Query("is_delivery") isDelivery: Int
    ): Observable<ApiResponse<JsonCoupons>>

    @GET("/api/v1/menu/dishStruct")
    fun getComboStructure(
        @Query("combo") comboId: Long,
        @Query("restaurant") restaurantId: Long?,
        @Query("is_delivery") isDelivery: Int
    ): Observable<ApiResponse<JsonCouponConstructor>>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @POST("api/v3/game-mobi-user/play")
    fun startGame(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<String>>

    @GET("/api/v4/king-club/info")
    fun getKingClubInfo(
        @Header("x-burgerking-token") token: String,
        @Query("is_delivery") isDelivery: Int,
        @Query("restaurant") restaurantId: Long?
    ): Single<ApiResponse<JsonKingClubCoupons>>

    @GET("/api/v2/user/kingclub_balances")
    fun getKingClubBalances(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonKingClubBalancesResponse>>
}
