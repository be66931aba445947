/*
 * Loads dish details, dish options and modifier structure from the dish API and maps each raw
 * response into a domain object. The info and modifier calls subscribe on the IO scheduler and
 * deliver on the main thread, while the options call leaves threading to its caller.
 */
package ru.welnonix.data.network.source

import schedulers.SchedulerProvider
import app.network.api.DishApi
import io.reactivex.Single
import ru.welnonix.data.network.model.modifier.JsonModifier
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.DishInfo
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.menu.modifier.IModifierData
import ru.welnonix.domain.model.menu.modifier.ModifierData
import rx.android.scheduler.MainThreadSchedulers

class DishDetailsRemoteDataSource(
    private val dishDetailsApi: DishApi
) {
    /**
     * Wraps the response body in DishInfo and exposes it as IDishInfo.
     */
    fun getDishInfo(dishId: Long): Single<IDishInfo> {
        return dishDetailsApi
            .getDishDetails(dishId)
            .map<IDishInfo> { response -> DishInfo(response.getResponse()) }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    fun getDishOptions(dish: IDish): Single<DishOptions> {
        // The API takes the public id as a string, so its value is converted here.
        val dishId = dish.publicId.value.toString()

        return dishDetailsApi
            .getDishOptions(dishId)
            .map {
                // transform turns the response body into the DishOptions the Single emits.
                it.getResponse().transform()
            }
    }

    /**
     * Casts the body to JsonModifier and pairs its groups with parentId in a ModifierData; a body
     * of any other type makes the cast throw inside map, so the Single fails. Only a restaurantId
     * equal to 0 is replaced, so 42 is passed as 42 and null stays null.
     */
    fun getModifierData(
        modifierId: Long,
        parentId: IId,
        isDelivery: Boolean,
        restaurantId: Long?
    ): Single<IModifierData> {
        // A restaurant id of 0 means "no restaurant" and is sent as null
        return dishDetailsApi
            .getDishStructure(modifierId, isDelivery, restaurantId.takeIf { it != DEFAULT_RESTAURANT_ID })
            .map<IModifierData> { response ->
                ModifierData(
                    (response.getResponse() as JsonModifier).getGroups(),
                    parentId
                )
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    private companion object {
        const val DEFAULT_RESTAURANT_ID = 0L
    }
}
