/*
 * Reacts to a failed cart price check by publishing an error status, reporting a promocode request
 * error, signalling a cart cost change and logging the throwable.
 */
package app.cart.bridge

import callbacks.CartChangeListener
import app.callbacks2.VoidAction
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartErrorUseCase
import ru.welnonix.domain.use_case.cartV2.UpdateOrderCheckStatusUseCase
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository
import ru.welnonix.domain.interactor.cart.CartInteractor

class CheckPriceErrorHandler(
    private val updateOrderCheckStatusUseCase: UpdateOrderCheckStatusUseCase,
    private val notifyUserPromocodeProblemUseCase: CartChangeListener,
    private val notifyCartCostChangedUseCase: VoidAction,
) : HandleCheckPriceForCartErrorUseCase {

    override fun invoke(throwable: Throwable) {
        // State -1 carries the throwable, unlike the 0 state that OrderCheckStatusResetter
        // publishes when a check starts.
        updateOrderCheckStatusUseCase.updateStatus(CartInteractor.MenuCheckProcessState(-1, throwable))
        notifyUserPromocodeProblemUseCase.onCartChanged(PromocodeRepository.PromocodeStatus.REQUEST_ERROR)
        notifyCartCostChangedUseCase()

        // Logging comes last, after every listener has been notified.
        Logger.e(throwable)
    }
}
