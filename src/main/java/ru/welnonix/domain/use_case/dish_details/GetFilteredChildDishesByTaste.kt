package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

/**
 * The child dishes of [dishTaste]; all of them when no taste is given.
 */
interface GetFilteredChildDishesByTaste {
    operator fun invoke(mergedDishOptions: MergedDishOptions, dishTaste: DishTaste?): Single<List<IDish>>
}
