/*
 * Sends a Mindbox change-cart event with phone, cart items and CDP order-type name, but only for
 * Mindbox users whose authorization result is true; all other cases complete without sending.
 */
package app.sync

import app.callbacks2.ItemsProvider
import app.cart.command.SendChangeCartUseCase
import auth.IsUserAuthorizedUseCase
import profileusecases.GetCachedUserPhoneUseCase
import app.profile.GetUserCdpUseCase
import ordertype.GetCurrentOrderTypeUseCase
import io.reactivex.Completable
import ru.welnonix.data.repository.repository_impl.AnalyticsEventsRepository
import ru.welnonix.domain.model.order.getDeliveryOrderTypeNameForCDP
import ru.welnonix.domain.model.profile.UserCdp

class MindboxJalraTro(
    private val mindboxAnalyticsRepository: AnalyticsEventsRepository,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val getUserCDPUseCase: GetUserCdpUseCase,
    private val getPhoneWithoutPlusSymbolUseCase: GetCachedUserPhoneUseCase,
    private val getCartItemsUseCase: ItemsProvider
) : SendChangeCartUseCase {

    private fun syncIfAuthorized(isAuthorized: Boolean): Completable {
        return if (isAuthorized) {
            sendOrderEvent()
        } else {
            Completable.complete()
        }
    }

    /**
     * Phone, items and order type are read when this is called, after the authorization result
     * arrives; fromMaybe also completes when the Maybe is empty.
     */
    private fun sendOrderEvent() = Completable.fromMaybe(
        mindboxAnalyticsRepository.sendChangeCartEvent(
            getPhoneWithoutPlusSymbolUseCase.invoke(),
            getCartItemsUseCase.invoke(),
            getCurrentOrderTypeUseCase.invoke().getDeliveryOrderTypeNameForCDP()
        )
    )

    override fun invoke(): Completable {
        if (getUserCDPUseCase.invoke() != UserCdp.MINDBOX) {
            return Completable.complete()
        }
        // A false authorization result maps to an empty completion, while an error from the
        // authorization stream propagates to the caller.
        return isUserAuthorizedUseCase.invoke().flatMapCompletable(::syncIfAuthorized)
    }
}
