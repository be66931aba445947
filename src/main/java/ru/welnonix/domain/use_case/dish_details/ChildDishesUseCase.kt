package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.MergedDishOptions
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails

/**
 * The full details of the child dishes of a parent dish for [taste], ready to show: filtered,
 * sorted and counted.
 */
interface ChildDishesUseCase {
    operator fun invoke(mergedDishOptions: MergedDishOptions, taste: DishTaste): Single<List<FullDishDetails>>
}
