/*
 * Reorders child dishes to follow the size list, computed lazily on subscription; with no sizes,
 * the list is returned as it is.
 */
package ru.welnonix.domain.use_case.dish_details.impl

import ru.welnonix.domain.use_case.dish_details.SortChildDishes
import io.reactivex.Single
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

class SortChildDishesUseCase : SortChildDishes {

    override fun invoke(
        mergedDishOptions: MergedDishOptions,
        childDishes: List<IDish>,
    ): Single<List<IDish>> {
        return Single.fromCallable {
            val sizes = mergedDishOptions.dishOptions.sizes
            if (sizes.isNotEmpty()) {
                // Only the first dish of each listed size is kept, so children [L, S] under sizes
                // [S, M, L] become [S, L]; other dishes are dropped.
                sizes.mapNotNull { size -> childDishes.find { (it as? ICatalogDish)?.size == size } }
            }
            else childDishes
        }
    }
}
