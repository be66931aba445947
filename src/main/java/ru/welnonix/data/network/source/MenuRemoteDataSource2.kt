/*
 * Wraps the menu API calls in Singles subscribed on SchedulerProvider.io(). The hash calls map
 * each reply to its hash header alone, and the availability calls pair the unwrapped body with
 * that same header. The two private Response extensions serve all of these calls. A body without
 * its response payload fails the Single, while a missing header only gives an empty hash. The
 * taste count call uses neither extension and falls back to a default value.
 */
package ru.welnonix.data.network.source

import app.network.api.MenuApi
import io.reactivex.Single
import retrofit2.Response
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.DeliveryDishAvailability
import ru.welnonix.domain.model.delivery.IDeliveryDishAvailability
import ru.welnonix.domain.model.menu.DishAvailability
import ru.welnonix.domain.model.menu.DishTasteCount
import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.model.api.api_interface.IRestaurant
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Which dishes a restaurant, the default menu or a delivery address offers, and the version
 * hashes of those answers. The hash comes in the X-Response-Hash header; the HEAD requests read
 * only the hash, so a caller can skip the download when nothing changed.
 */
class MenuRemoteDataSource2 @Inject constructor(
    private val menuApi: MenuApi
) {

    /**
     * The hash of the default menu availability.
     */
    val menuResponseHash: Single<String>
        get() = menuApi.headDefaultMenu()
            .map { it.responseHash() }
            .subscribeOn(SchedulerProvider.io())

    /**
     * A reply whose body or response is null, as after a non-success HTTP status, gives a default
     * DishTasteCount() instead of failing the Single; only transport errors fail it.
     */
    fun getDishTasteCount(dishRequestInfo: DishesRequestInfo): Single<DishTasteCount> {
        return menuApi.getTasteCount(
            dishRequestInfo.isDeliveryInt(),
            dishRequestInfo.restaurantId,
            dishRequestInfo.addressId,
            dishRequestInfo.lat,
            dishRequestInfo.lon
        )
            .map { it.body()?.response?.transform() ?: DishTasteCount() }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Reads the same header that getDishAvailability keeps in its result for this restaurant, so
     * the two can be compared without downloading the body.
     */
    fun getDishAvailabilityHash(restaurantId: Long): Single<String> {
        return menuApi.headMenu(restaurantId)
            .map { it.responseHash() }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Passes false where getDishAvailabilityWithFlag passes its flag; the restaurant id is
     * converted with toLong() for the API.
     */
    fun getDishAvailability(restaurant: IRestaurant): Single<IDishAvailability> {
        return menuApi.getMenuAvailability(restaurant.id.toLong())
            .map<IDishAvailability> { response ->
                DishAvailability(response.bodyOrThrow(), response.responseHash(), false)
            }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * The availability of the default menu; [isFromDefaultRequest] is kept in the result.
     */
    fun getDishAvailabilityWithFlag(isFromDefaultRequest: Boolean): Single<IDishAvailability> {
        return menuApi.getDefaultMenuAvailability()
            .map<IDishAvailability> { response ->
                DishAvailability(response.bodyOrThrow(), response.responseHash(), isFromDefaultRequest)
            }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Uses the same latitude and longitude arguments as getDeliveryDishAvailability, so the hash
     * belongs to the same delivery query.
     */
    fun getDeliveryResponseHash(coordinates: Coordinates): Single<String> {
        return menuApi.headDeliveryMenu(coordinates.latitude, coordinates.longitude)
            .map { it.responseHash() }
            .subscribeOn(SchedulerProvider.io())
    }

    fun getDeliveryDishAvailability(coordinates: Coordinates): Single<IDeliveryDishAvailability> {
        return menuApi.getDeliveryMenu(coordinates.latitude, coordinates.longitude)
            .map<IDeliveryDishAvailability> { response ->
                DeliveryDishAvailability(response.bodyOrThrow(), response.responseHash())
            }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * An absent header gives an empty string, not null, so comparing hashes never meets null; an
     * empty hash equals only another empty one.
     */
    private fun Response<*>.responseHash(): String = headers()[RESPONSE_HASH_HEADER].orEmpty()

    /**
     * The message carries the HTTP code, e.g. "Empty menu response, HTTP 500" for an error reply
     * with no body, or HTTP 200 when the body lacks its response field.
     */
    private fun <T> Response<ru.welnonix.data.network.model.base.ApiResponse<T>>.bodyOrThrow(): T =
        body()?.response ?: throw IllegalStateException("Empty menu response, HTTP ${code()}")

    private companion object {
        const val RESPONSE_HASH_HEADER = "X-Response-Hash"
    }
}
