/*
 * Reports whether the restaurant for the selected order type supports a payment method, reading
 * the restaurant flag for the three restricted methods.
 */
package app.payment

import app.cart.domain.PaymentMethodSingleResolver
import restaurant.GetRestaurantBySelectedOrderTypeUseCase
import io.reactivex.Single
import ru.welnonix.common.configuration.PaymentMethod

class RestaurantPaymentMethodAvailability(
    private val getRestaurantBySelectedOrderTypeUseCase: GetRestaurantBySelectedOrderTypeUseCase
) : PaymentMethodSingleResolver {

    override fun resolve(paymentMethod: PaymentMethod): Single<Boolean> = Single.fromCallable {
        val restaurant = getRestaurantBySelectedOrderTypeUseCase()
        when {
            // With no restaurant, every method is reported unavailable, even those with no flag of
            // their own.
            restaurant == null -> false
            paymentMethod === PaymentMethod.SBERBANK_SYROVEL -> restaurant.isSberSyrovelAvailable
            paymentMethod === PaymentMethod.SBP -> restaurant.isSbpAvailable
            paymentMethod === PaymentMethod.YANDEX_PAY -> restaurant.isTelnoTiaAvailable
            else -> true
        }
    }
}
