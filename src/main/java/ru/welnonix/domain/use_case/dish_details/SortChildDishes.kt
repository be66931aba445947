package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

/**
 * The child dishes in the order of the dish sizes.
 */
interface SortChildDishes {
    operator fun invoke(mergedDishOptions: MergedDishOptions, childDishes: List<IDish>): Single<List<IDish>>
}
