package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish

/**
 * The child dishes with the counts they have in the cart.
 */
interface ChildDishesCountUseCase {
    operator fun invoke(childDishes: List<IDish>): Single<List<IDish>>
}
