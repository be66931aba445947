package ru.welnonix.domain.use_case.upsale

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish

/**
 * The dishes recommended to go with the given dish, all categories in one list.
 */
interface GetUpsaleDishesUseCase {
    operator fun invoke(dish: IDish): Single<List<IDish>>
}
