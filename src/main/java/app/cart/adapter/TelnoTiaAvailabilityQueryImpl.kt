/*
 * Computes TelnoTia availability as a Single. Only authorized users get past the first step. Their
 * cached orders are then loaded and combined with session, feature, restaurant and payment-method
 * checks, all read synchronously inside the map.
 */
package app.cart.adapter

import app.callbacks2.IsValidCheck
import app.callbacks2.SingleLoader
import app.cart.domain.PaymentMethodProvider
import app.rx2.RxUtils
import app.util.optional.getOrNull
import auth.IsUserAuthorizedUseCase
import common.counters.BooleanSource
import io.reactivex.Single
import orderusecase.GetCachedOrdersUseCase
import restaurant.GetRestaurantBySelectedOrderTypeUseCase
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.order.IMyOrders

class TelnoTiaAvailabilityQueryImpl(
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val getCachedOrdersUseCase: GetCachedOrdersUseCase,
    private val hasTelnoTiaBlockClosedInCurrentSessionUseCase: IsValidCheck,
    private val isTelnoTiaFeatureAvailableUseCase: BooleanSource,
    private val getRestaurantBySelectedOrderTypeUseCase: GetRestaurantBySelectedOrderTypeUseCase,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
) : SingleLoader {

    override fun invoke(): Single<Boolean> {
        // For an unauthorized user the filter leaves the chain empty, flatMapSingle turns that
        // into an error, and onErrorReturnItem maps it to false.
        return isUserAuthorizedUseCase()
            .filter { it }
            .flatMapSingle { RxUtils.singleOf(getCachedOrdersUseCase()) }
            .map { orders ->
                val hasTelnoTiaBlockClosed = hasTelnoTiaBlockClosedInCurrentSessionUseCase()
                val isTelnoTiaFeatureAvailable = isTelnoTiaFeatureAvailableUseCase()
                // A missing restaurant counts as unavailable.
                val isRestaurantTelnoTiaAvailable = getRestaurantBySelectedOrderTypeUseCase()?.isTelnoTiaAvailable() ?: false
                val isTelnoTiaPaymentMethod = getSelectedPaymentMethodDtoUseCase() is PaymentMethodDto.TelnoTia
                // An absent optional, a null list and an empty list all count as empty.
                val isOrdersEmpty = (orders.getOrNull() as IMyOrders?)?.getMyOrders().isNullOrEmpty()

                // For example, with the feature on, the restaurant supporting it, the block not
                // closed, a non-TelnoTia payment and one cached order, the result is true.
                // Selecting TelnoTia payment flips it to false.
                !hasTelnoTiaBlockClosed &&
                        isTelnoTiaFeatureAvailable &&
                        isRestaurantTelnoTiaAvailable &&
                        !isTelnoTiaPaymentMethod &&
                        !isOrdersEmpty
            }
            .onErrorReturnItem(false)
    }
}
