package app.cart.bridge

import app.cart.usecase.HandleCheckPriceForCartSubscriptionUseCase
import app.cart.usecase.UpdateOrderCheckStatusUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor

class OrderCheckStatusResetter(
    private val updateOrderCheckStatusUseCase: UpdateOrderCheckStatusUseCase,
) : HandleCheckPriceForCartSubscriptionUseCase {

    /**
     * Runs on subscription, setting the status to 0 and replacing any earlier -1 error.
     */
    override fun invoke() {
        updateOrderCheckStatusUseCase.updateStatus(CartInteractor.MenuCheckProcessState(0))
    }
}
