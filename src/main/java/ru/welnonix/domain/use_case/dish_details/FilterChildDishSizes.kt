package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish

/**
 * The child dishes limited to the sizes that can be shown.
 */
interface FilterChildDishSizes {
    operator fun invoke(childDishes: List<IDish>): Single<List<IDish>>
}
