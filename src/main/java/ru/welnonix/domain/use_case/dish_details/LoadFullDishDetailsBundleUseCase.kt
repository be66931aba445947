package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

/**
 * The details of [selectedDish], with all its child dishes when it is a parent dish.
 */
interface LoadFullDishDetailsBundleUseCase {
    operator fun invoke(selectedDish: IDish): Single<out FullDishDetailsBundle>
}
