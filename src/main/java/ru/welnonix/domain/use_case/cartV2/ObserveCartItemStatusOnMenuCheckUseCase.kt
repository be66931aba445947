package ru.welnonix.domain.use_case.cartV2

import io.reactivex.Observable
import ru.welnonix.domain.model.order.cart.ICartCommonItem

/**
 * Emits the cart items that the menu check found with errors.
 */
interface ObserveCartItemStatusOnMenuCheckUseCase {

    operator fun invoke(): Observable<List<ICartCommonItem>>
}
