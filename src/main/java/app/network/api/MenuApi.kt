/*
 * Declares menu endpoints for the catalog, the dish list, taste counts, and dish availability for
 * a restaurant, for the default menu or for a delivery location. Several GETs have a HEAD twin on
 * the same path, which returns only status and headers, so callers can inspect a resource without
 * downloading its body. Most calls wrap the result in Response, so status and headers stay
 * readable.
 */
package app.network.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.menu.JsonDishAvailability
import ru.welnonix.data.network.model.menu.JsonDishTasteCount
import ru.welnonix.data.network.model.menu.catalog_v1.JsonCatalogV1
import ru.welnonix.data.network.model.menu.catalog_v1.JsonDishesV3
import app.network.dish.JsonDeliveryDishAvailability

interface MenuApi {

    @GET("/api/v1/menu/catalog")
    fun getCatalog(
    ): Single<Response<ApiResponse<JsonCatalogV1>>>

    @HEAD("/api/v1/delivery/getMenu")
    fun headDeliveryMenu(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Single<Response<Void>>

    /**
     * The fixed default=1 query is written into the path string, so the call takes no parameter.
     * getDefaultMenuAvailability uses the same URL.
     */
    @HEAD("/api/v1/menu/getMenu?default=1")
    fun headDefaultMenu(): Single<Response<Void>>

    @HEAD("/api/v1/menu/getMenu")
    fun headMenu(@Query("restaurant") restaurantId: Long): Single<Response<Void>>

    /**
     * Unlike the other calls here, this one returns the parsed body directly in an Observable,
     * without Response, so headers are not available.
     */
    @GET("/api/v3/menu/dishes")
    fun getDishes(): Observable<ApiResponse<JsonDishesV3>>

    @GET("/api/v3/menu/tasteCount")
    fun getTasteCount(
        @Query("is_delivery") isDelivery: Int,
        @Query("restaurant_id") restaurantId: Long?,
        @Query("address_id") addressId: Long?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Single<Response<ApiResponse<JsonDishTasteCount>>>

    @GET("/api/v1/delivery/getMenu")
    fun getDeliveryMenu(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Single<Response<ApiResponse<JsonDeliveryDishAvailability>>>

    @HEAD("/api/v3/menu/dishes")
    fun headDishes(): Single<Response<Void>>

    @HEAD("/api/v1/menu/catalog")
    fun headCatalog(): Single<Response<Void>>

    @GET("/api/v1/menu/getMenu")
    fun getMenuAvailability(
        @Query("restaurant") restaurantId: Long
    ): Single<Response<ApiResponse<JsonDishAvailability>>>

    @GET("/api/v1/menu/getMenu?default=1")
    fun getDefaultMenuAvailability(): Single<Response<ApiResponse<JsonDishAvailability>>>
}
