package ru.welnonix.domain.use_case.upsale

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus

/**
 * Brings the cart to the dish's new count as an upsale of the dish with [parentCode]; [oldCount]
 * is the count the cart held before.
 */
interface SaveUpsaleInCartUseCase {
    operator fun invoke(
        dish: IDish,
        parentCode: String,
        oldCount: Int,
        containsModifiers: Boolean,
    ): Single<CartChangeResultStatus>
}
