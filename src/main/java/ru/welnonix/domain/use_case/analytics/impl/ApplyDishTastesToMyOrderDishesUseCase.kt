/*
 * Reads per-dish tastes for an order from the analytics repository and writes them onto the
 * order's dishes. invoke fetches the id-to-taste pairs. applyTastesToDishes then replaces the
 * order's dish list in place and returns the same order object.
 */
package ru.welnonix.domain.use_case.analytics.impl

import analytics.ApplyDishTastesInMyOrdersUseCase
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.IMyOrder
import repository.AnalyticsRepository

class ApplyDishTastesToMyOrderDishesUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
) : ApplyDishTastesInMyOrdersUseCase {

    /**
     * If the repository yields no value, toSingle emits the unchanged order instead of failing.
     */
    override fun invoke(order: IMyOrder): Single<IMyOrder> =
        analyticsRepository.getDishIdToTasteListByOrderId(order.id)
            .map { dishIdToTasteList ->
                applyTastesToDishes(order, dishIdToTasteList)
            }
            .toSingle(order)

    /**
     * Each dish takes the first pair whose id, converted with toLong, equals its publicId value;
     * when no pair matches, applyTaste receives null.
     */
    private fun applyTastesToDishes(
        order: IMyOrder,
        dishIdToTasteList: List<Pair<IPublicId, DishTaste>>
    ): IMyOrder {
        // Every dish of the order is expected to be a catalog dish
        order.dishes = order.dishes
            .map { dish ->
                (dish as? ICatalogDish)?.applyTaste(
                    dishIdToTasteList.find { dishIdTasteSet ->
                        dish.publicId.value == dishIdTasteSet.first.toLong()
                    }?.second
                ) as IDish
            }
        return order
    }
}
