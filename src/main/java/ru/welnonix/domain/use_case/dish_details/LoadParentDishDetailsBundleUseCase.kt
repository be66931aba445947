package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

/**
 * The details of a parent dish: its tastes, sizes and child dishes.
 */
interface LoadParentDishDetailsBundleUseCase {
    operator fun invoke(parentDish: IDish): Single<FullDishDetailsBundle.ParentDish>
}
