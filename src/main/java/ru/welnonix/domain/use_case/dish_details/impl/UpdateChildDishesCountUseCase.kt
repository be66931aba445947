package ru.welnonix.domain.use_case.dish_details.impl

import ru.welnonix.domain.use_case.dish_details.ChildDishesCountUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish

class UpdateChildDishesCountUseCase: ChildDishesCountUseCase {

    // Raises the count of every child dish to the minimum and returns the same list
    override fun invoke(childDishes: List<IDish>): Single<List<IDish>> = Single.fromCallable { childDishes
        .onEach { it.apply { count = count.coerceAtLeast(DEFAULT_MIN_DISH_COUNT) } } }

    companion object {
        /**
         * Floor for child dish counts. For example, 0 or -2 becomes 1 and 3 stays 3.
         */
        const val DEFAULT_MIN_DISH_COUNT = 1
    }
}
