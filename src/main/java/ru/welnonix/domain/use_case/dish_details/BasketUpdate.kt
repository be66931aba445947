package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.modifier.IModifierData

/**
 * Loads the modifier groups of [dish] for the current order type and restaurant.
 */
interface BasketUpdate {
    operator fun invoke(dish: IDish): Single<IModifierData>
}
