/*
 * Orders favorite dishes for display by three boolean keys, then by date added, newest first.
 * invoke runs the sort lazily inside a Single. The two priority keys query the selected order type
 * on every evaluation.
 */
package ru.welnonix.domain.use_case.favorites.impl

import favorites.SortFavoriteDishesUseCase2
import io.reactivex.Single
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ru.welnonix.domain.model.favorites.FavoriteDish

/**
 * UseCase сортирует полученный список любимых товаров.
 * Dishes that are not sold out are displayed first.
 */
class SortFavoriteDishesUseCase(
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
) : SortFavoriteDishesUseCase2 {

    override fun invoke(favoriteDishes: List<FavoriteDish>): Single<List<FavoriteDish>> = Single
        .fromCallable { sortDishes(favoriteDishes) }

    private fun sortDishes(favoriteDishes: List<FavoriteDish>): List<FavoriteDish> {
        // false sorts before true, so available dishes come first. For example, with delivery
        // selected, a restaurant-only dish gets restaurantPriorityKey true and falls after dishes
        // that can be delivered.
        val dishComparator = compareBy<FavoriteDish>(
            ::soldOutKey,
            ::restaurantPriorityKey,
            ::deliveryPriorityKey
        )
        return favoriteDishes.sortedWith { first, second ->
            val dishCompare = dishComparator.compare(first, second)
            // sortedWith is stable, so dishes with equal dates keep their input order.
            if (dishCompare == 0) {
                // if everything else is equal, put dishes that were added later first
                compareValues(second.dateAdd, first.dateAdd)
            } else {
                dishCompare
            }
        }
    }

    private fun soldOutKey(dish: FavoriteDish) = dish.isSoldOut
    private fun restaurantPriorityKey(dish: FavoriteDish) = !dish.isOnlyDelivery && dish.isOnlyRestaurant && isDeliveryOrderTypeSelectedUseCase()
    private fun deliveryPriorityKey(dish: FavoriteDish) = !dish.isOnlyRestaurant && dish.isOnlyDelivery && !isDeliveryOrderTypeSelectedUseCase()
}
