package app.network.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.restaurants.JsonCheckAddressResponse
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3HashList
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3List
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3SyrovelList

interface RestaurantApi {

    /**
     * The restaurant delivering to the point; a null coordinate drops that parameter.
     */
    @GET("/api/v1/restaurants/getByCoords")
    fun getRestaurantsByCoords(
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?
    ): Observable<ApiResponse<JsonCheckAddressResponse>>

    @GET("/api/v3/restaurant/list?fields=id,sb_syrovel")
    fun getRestaurantSyrovel(@Query("ids") id: Long): Single<ApiResponse<JsonRestaurantV3SyrovelList>>

    /**
     * [ids] is a comma-separated list; an empty string asks for all restaurants.
     */
    @GET("/api/v3/restaurant/list")
    fun getRestaurantsByIds(@Query("ids") ids: String): Single<ApiResponse<JsonRestaurantV3List>>

    @GET("/api/v3/restaurant/list?fields=id,hash")
    fun getRestaurantsHashes(): Single<ApiResponse<JsonRestaurantV3HashList>>

    /**
     * Only the headers: the hash of the whole list comes in X-Response-Hash.
     */
    @HEAD("/api/v3/restaurant/list")
    fun headRestaurantList(): Single<Response<Void>>
}
