/*
 * For Sailplay users, syncs the cart to the abandoned-cart repository with one event: a reset when
 * the cart is empty, a delivery update for delivery orders, and otherwise a pickup update carrying
 * the restaurant's axaptaId. Non-Sailplay users get an immediately completing Completable.
 */
package app.sync

import app.cart.command.SendSailplayChangeCartUseCase as CartStepStateHolder
import app.cart.command.GetCartShortInfoUseCase2
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.SendSailplayResetCartUseCase as ObserveOrderStatusUseCase
import auth.GetAuthTokenUseCase
import restaurant.GetCurrentRestaurantUseCase
import app.profile.GetUserCdpUseCase
import ordertype.GetCurrentOrderTypeUseCase
import io.reactivex.Completable
import ru.welnonix.data.repository.repository_impl.AbandonedCartRepository
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.profile.UserCdp
import javax.inject.Inject

class SailplayJalraTro @Inject constructor(
    private val abandonedCartRepository: AbandonedCartRepository,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val sendSailplayResetCartUseCase: ObserveOrderStatusUseCase,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val getUserCDPUseCase: GetUserCdpUseCase,
    private val getCartShortInfoUseCase: GetCartShortInfoUseCase2,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : CartStepStateHolder {

    private fun sendDeliveryEvent(): Completable {
        return abandonedCartRepository.sendUpdateCartDeliveryEvent(
            getAuthTokenUseCase.invoke(),
            getCartShortInfoUseCase.invoke()
        )
    }

    private fun sendCartEvent(): Completable {
        if (isCartEmptyUseCase.invoke()) {
            // An empty cart is delegated to the injected reset use case rather than sent as an
            // update.
            return sendSailplayResetCartUseCase.invoke()
        }
        // Any order type other than DELIVERY takes the pickup path, so a new order type would be
        // sent as pickup.
        return if (getCurrentOrderTypeUseCase.invoke() == DeliveryOrderType.DELIVERY) sendDeliveryEvent() else sendPickupEvent()
    }

    private fun sendPickupEvent(): Completable {
        // The current restaurant is read only on the pickup path; the token and short cart info
        // are read on both paths when invoke runs.
        return abandonedCartRepository.sendUpdateCartPickupEvent(
            getAuthTokenUseCase.invoke(),
            getCartShortInfoUseCase.invoke(),
            getCurrentRestaurantUseCase.invoke().axaptaId
        )
    }

    override fun invoke(): Completable {
        if (getUserCDPUseCase.invoke() != UserCdp.SAILPLAY) {
            return Completable.complete()
        }
        return sendCartEvent()
    }
}
