package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

/**
 * The details of a dish without size or taste options.
 */
interface LoadCommonFullDishDetailsBundleUseCase {
    operator fun invoke(dish: IDish): Single<FullDishDetailsBundle>
}
