package ru.welnonix.domain.use_case.cartV2

import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Emits why the order check blocks the next button of the cart.
 */
interface ObserveOrderCheckBlockStatusUseCase {

    operator fun invoke(): Observable<CartInteractor.NextButtonBlockReason>
}
