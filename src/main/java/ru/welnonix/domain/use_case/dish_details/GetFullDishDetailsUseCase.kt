package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails

/**
 * [dish] with its modifiers and composition, or the error that stopped loading them.
 */
interface GetFullDishDetailsUseCase {
    operator fun invoke(dish: IDish): Single<FullDishDetails>
}
