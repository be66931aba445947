package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.MergedDishOptions

/**
 * The taste preselected when a dish with tastes is opened.
 */
interface GetDefaultDishTaste {
    operator fun invoke(mergedDishOptions: MergedDishOptions.Present): Single<DishTaste>
}
