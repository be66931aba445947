/*
 * Picks the size preselected for a chosen taste from a dish's merged options, delivered as an
 * RxJava Single.
 */
package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.MergedDishOptions

/**
 * The size preselected for [selectedTaste].
 */
interface GetDefaultDishSize {
    operator fun invoke(mergedDishOptions: MergedDishOptions, selectedTaste: DishTaste): Single<DishSize>
}
