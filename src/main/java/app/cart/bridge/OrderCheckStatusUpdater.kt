/*
 * Pushes each given menu-check state into the interactor's subject, the same one
 * MenuCheckProcessProvider exposes, so start and error statuses reach its observers.
 */
package app.cart.bridge

import ru.welnonix.domain.use_case.cartV2.UpdateOrderCheckStatusUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor

class OrderCheckStatusUpdater(
    private val cartInteractor: CartInteractor,
) : UpdateOrderCheckStatusUseCase {

    override fun updateStatus(status: CartInteractor.MenuCheckProcessState) {
        cartInteractor.updateMenuCheckProcessSubject.onNext(status)
    }
}
