package ru.welnonix.data.repository.repository_impl

import repository.DishModifierRepository
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource
import ru.welnonix.domain.model.common.IId

class DishDetailsRepository(
    private val dishDetailsRemoteDataSource: DishDetailsRemoteDataSource
) : DishModifierRepository {
    /**
     * parentId is sent as dishId. The one flag is passed as applyDefaultModifiers, and the return
     * type is whatever the data source call returns.
     */
    override fun getModifierData(
        restaurantId: Long,
        parentId: IId,
        isApplyDefaultModifiersAndCheckupImages: Boolean,
        deliveryMethod: Long?
    ) =
        dishDetailsRemoteDataSource.getModifierData(
            restaurantId = restaurantId,
            dishId = parentId,
            applyDefaultModifiers = isApplyDefaultModifiersAndCheckupImages,
            deliveryMethod = deliveryMethod
        )
}
