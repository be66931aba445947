/*
 * Fetches a dish with its modifiers from DishModifierRepository. It passes the dish's modifier id
 * and id, plus the order-type flag and restaurant id returned by the two use cases.
 */
package dish.details

import ru.welnonix.domain.use_case.dish_details.BasketUpdate
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.modifier.IModifierData
import repository.DishModifierRepository
import ordertype.IsDeliveryOrderTypeSelectedUseCase

class ModifiedDishLoader(
    private val dishModifierRepository: DishModifierRepository,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
) : BasketUpdate {

    override operator fun invoke(dish: IDish): Single<IModifierData> {
        // The dish must be an ICatalogDish with a non-null modifier id. Otherwise this value is
        // null, and the cast to Long below throws inside invoke before any Single is returned.
        val modifierId =
            (dish as? ICatalogDish)?.modifierId?.value

        return dishModifierRepository.getDishWithModifiers(
            modifierId = modifierId as Long,
            publicId = dish.id,
            isDeliveryOrderType = isDeliveryOrderTypeSelectedUseCase(),
            restaurantId = getRestaurantIdBySelectedOrderTypeUseCase(),
        )
    }
}
