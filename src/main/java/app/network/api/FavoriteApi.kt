/*
 * Reads, adds and removes the user's favorite dishes. All three calls send the user token and the
 * same location filters. All three parse the response as JsonFavoriteDishes, so a change yields
 * the favorites model directly.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.favorites.JsonCommonFavoriteDishRequest
import ru.welnonix.data.network.model.favorites.JsonFavoriteDishes

interface FavoriteApi {

    /**
     * restaurant_id, address_id, lat and lon are nullable, and Retrofit omits any that are null,
     * so callers pass only the ones that apply.
     */
    @GET("/api/v1/user/favorite")
    fun getFavoriteDishes(
        @Header("x-burgerking-token") token: String,
        @Query("is_delivery") isDelivery: Int,
        @Query("restaurant_id") restaurantId: Long?,
        @Query("address_id") addressId: Long?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Single<ApiResponse<JsonFavoriteDishes>>

    @POST("/api/v1/user/favorite")
    fun addFavoriteDish(
        @Header("x-burgerking-token") token: String,
        @Query("is_delivery") isDelivery: Int,
        @Query("restaurant_id") restaurantId: Long?,
        @Query("address_id") addressId: Long?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Body request: JsonCommonFavoriteDishRequest
    ): Single<ApiResponse<JsonFavoriteDishes>>

    @HTTP(method = "DELETE", path = "/api/v1/user/favorite", hasBody = true)
    fun deleteFavoriteDish(
        @Header("x-burgerking-token") token: String,
        @Query("is_delivery") isDelivery: Int,
        @Query("restaurant_id") restaurantId: Long?,
        @Query("address_id") addressId: Long?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Body request: JsonCommonFavoriteDishRequest
    ): Single<ApiResponse<JsonFavoriteDishes>>

}
