/*
 * Exposes the interactor's menu-check state subject as an Observable; statuses pushed through
 * OrderCheckStatusUpdater reach its subscribers.
 */
package app.cart.bridge

import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

class MenuCheckProcessProvider(
    private val cartInteractor: CartInteractor,
) : ObserveOrderCheckStatusUseCase {

    override fun invoke(): Observable<CartInteractor.MenuCheckProcessState> {
        return cartInteractor.updateMenuCheckProcessSubject
    }
}
