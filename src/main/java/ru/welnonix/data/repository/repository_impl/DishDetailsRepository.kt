/*
 * Serves dish-with-modifiers lookups by forwarding them to the remote data source, renaming the
 * arguments on the way.
 */
package ru.welnonix.data.repository.repository_impl

import repository.DishModifierRepository
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource
import ru.welnonix.domain.model.common.IId

class DishDetailsRepository(
    private val dishDetailsRemoteDataSource: DishDetailsRemoteDataSource
) : DishModifierRepository {
    /**
     * The return type is inferred from getModifierData; publicId travels as parentId, and a null
     * restaurantId is passed on unchanged.
     */
    override fun getDishWithModifiers(
        modifierId: Long,
        publicId: IId,
        isDeliveryOrderType: Boolean,
        restaurantId: Long?
    ) =
        dishDetailsRemoteDataSource.getModifierData(
            modifierId = modifierId,
            parentId = publicId,
            isDelivery = isDeliveryOrderType,
            restaurantId = restaurantId
        )
}
