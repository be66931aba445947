package ru.welnonix.domain.use_case.cartV2

import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Emits the progress of the order check (menu check) of the cart: started, finished or failed.
 */
interface ObserveOrderCheckStatusUseCase {

    operator fun invoke(): Observable<CartInteractor.MenuCheckProcessState>
}
