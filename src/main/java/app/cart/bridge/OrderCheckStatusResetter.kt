/*
 * When a price check is subscribed, publishes menu-check state 0 through the status updater,
 * replacing any -1 error state that a previous failed check left.
 */
package app.cart.bridge

import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartSubscriptionUseCase
import ru.welnonix.domain.use_case.cartV2.UpdateOrderCheckStatusUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor

class OrderCheckStatusResetter(
    private val updateOrderCheckStatusUseCase: UpdateOrderCheckStatusUseCase,
) : HandleCheckPriceForCartSubscriptionUseCase {

    override fun invoke() {
        updateOrderCheckStatusUseCase.updateStatus(CartInteractor.MenuCheckProcessState(0))
    }
}
