/*
 * Narrows child dishes to one taste, computed lazily on subscription; a null or EMPTY taste
 * returns every child unchanged.
 */
package ru.welnonix.domain.use_case.dish_details.impl

import ru.welnonix.domain.use_case.dish_details.GetFilteredChildDishesByTaste
import extensions.toLongId
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

class GetFilteredChildDishesByTasteUseCase : GetFilteredChildDishesByTaste {

    override fun invoke(mergedDishOptions: MergedDishOptions, dishTaste: DishTaste?): Single<List<IDish>> {
        return Single.fromCallable {
            if (dishTaste == null || dishTaste == DishTaste.EMPTY) mergedDishOptions.childDishes
            else {
                val filteredTastes = mergedDishOptions.dishOptions.dishOptionIds.filter { it.tasteId == dishTaste.id }
                // Each option id with that taste maps to the first child whose publicId, via
                // toLongId, equals it; ids with no such child are dropped, and the result follows
                // option order.
                filteredTastes.mapNotNull { dishOptionId ->
                    mergedDishOptions.childDishes.firstOrNull { it.publicId.toLongId() == dishOptionId.id }
                }
            }
        }
    }
}
