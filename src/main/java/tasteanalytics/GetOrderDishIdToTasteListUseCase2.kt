package tasteanalytics

import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.DishTaste

/**
 * The taste chosen for each dish of the cart, as (dish public id, taste) pairs for analytics.
 */
interface GetOrderDishIdToTasteListUseCase2 {
    operator fun invoke(): List<Pair<IPublicId, DishTaste?>>
}
