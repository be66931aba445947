package repository

import io.reactivex.Single
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.modifier.IModifierData

/**
 * The modifier groups of a dish, as the backend composes them for the order type and restaurant.
 */
interface DishModifierRepository {
    fun getDishWithModifiers(
        modifierId: Long,
        publicId: IId,
        isDeliveryOrderType: Boolean,
        restaurantId: Long?,
    ): Single<IModifierData>
}
