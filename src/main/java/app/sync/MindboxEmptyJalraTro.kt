/*
 * For Mindbox users, sends a reset-cart event, then a change-cart event if the cart had been
 * empty; every other case completes without sending.
 */
package app.sync

import app.callbacks2.ItemsProvider
import app.cart.command.CartStepState
import app.cart.command.IsCartEmptyUseCase
import profileusecases.GetCachedUserPhoneUseCase
import app.profile.GetUserCdpUseCase
import ordertype.GetCurrentOrderTypeUseCase
import io.reactivex.Completable
import ru.welnonix.data.repository.repository_impl.AnalyticsEventsRepository
import ru.welnonix.domain.model.order.getDeliveryOrderTypeNameForCDP
import ru.welnonix.domain.model.profile.UserCdp

class MindboxEmptyJalraTro(
    private val mindboxAnalyticsRepository: AnalyticsEventsRepository,
    private val getUserCDPUseCase: GetUserCdpUseCase,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getPhoneWithoutPlusSymbolUseCase: GetCachedUserPhoneUseCase,
    private val getCartItemsUseCase: ItemsProvider
) : CartStepState {

    private fun onCartUpdated(wasCartEmpty: Boolean, it: Any?) {
        if (wasCartEmpty) {
            // Runs as a separate fire-and-forget subscription whose result and errors are ignored,
            // so it cannot fail the reset Completable.
            sendOrderEvent().subscribe({}, {})
        }
    }

    private fun sendOrderEvent() = Completable.fromMaybe(
        mindboxAnalyticsRepository.sendChangeCartEvent(
            getPhoneWithoutPlusSymbolUseCase.invoke(),
            getCartItemsUseCase.invoke(),
            getCurrentOrderTypeUseCase.invoke().getDeliveryOrderTypeNameForCDP()
        )
    )

    override fun updateCart(wasCartEmpty: Boolean): Completable {
        if (getUserCDPUseCase.invoke() != UserCdp.MINDBOX) return Completable.complete()

        // A phone of 0 skips everything, and so does a cart that was empty and still is. Example:
        // wasCartEmpty true and the cart now has items gives a reset, then a change event.
        return if (getPhoneWithoutPlusSymbolUseCase.invoke() == 0L || (isCartEmptyUseCase.invoke() && wasCartEmpty)) {
            Completable.complete()
        } else {
            // doAfterSuccess fires only if the Maybe emits; an empty Maybe completes without the
            // follow-up event.
            Completable.fromMaybe(mindboxAnalyticsRepository.sendResetCartEvent(getPhoneWithoutPlusSymbolUseCase.invoke()).doAfterSuccess {
                onCartUpdated(wasCartEmpty, it)
            })
        }
    }
}
