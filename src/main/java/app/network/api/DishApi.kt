/*
 * Reads menu dish data without a token: a dish's structure by combo id, its options by an id in
 * the path, and its details by dish id.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.model.api.api_impl.json_model.JsonDishInfo
import ru.welnonix.data.network.model.menu.JsonDishOptions
import ru.welnonix.data.network.model.modifier.JsonModifier

interface DishApi {

    /**
     * Sends isDelivery as a Boolean, so the query reads true or false, while
     * CouponApi.getComboStructure sends an Int on the same path.
     */
    @GET("/api/v1/menu/dishStruct")
    fun getDishStructure(
        @Query("combo") modifierId: Long,
        @Query("is_delivery") isDelivery: Boolean,
        @Query("restaurant") restaurantId: Long?
    ): Single<ApiResponse<JsonModifier>>

    @GET("/api/v3/menu/dishOptions/{dishId}")
    fun getDishOptions(
        @Path("dishId") id: String
    ): Single<ApiResponse<JsonDishOptions>>

    @GET("/api/v1/menu/dishDetails")
    fun getDishDetails(
        @Query("dish") dishId: Long?
    ): Single<ApiResponse<JsonDishInfo>>
}
