package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish

/**
 * The dish with its modifier groups loaded, when it has modifiers and they are not loaded yet.
 */
interface ApplyDishModifiersUseCase {
    operator fun invoke(dish: IDish): Single<IDish>
}
