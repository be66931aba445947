package ru.welnonix.domain.use_case.dish_details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo

/**
 * The composition and nutrition of [dish].
 */
interface GetDishInfoUseCase {
    operator fun invoke(dish: IDish): Single<IDishInfo>
}
