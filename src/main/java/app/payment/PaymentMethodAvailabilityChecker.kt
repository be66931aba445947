/*
 * Decides whether a payment method may be offered, combining the globally available list with
 * support from the selected restaurant.
 */
package app.payment

import app.cart.domain.PaymentMethodSingleResolver
import app.cart.domain.PaymentMethodSingleSource
import app.cart.domain.SingleCardHistoryLoader
import io.reactivex.Single
import ru.welnonix.common.configuration.PaymentMethod

class PaymentMethodAvailabilityChecker(
    private val getAvailablePaymentMethodsUseCase: SingleCardHistoryLoader,
    private val isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver
) : PaymentMethodSingleSource {

    override fun resolve(paymentMethod: PaymentMethod) = when (paymentMethod) {
        // These methods are allowed at once, with no lookup.
        PaymentMethod.CARD,
        PaymentMethod.SBERBANK,
        PaymentMethod.TINKOFF,
        PaymentMethod.SBERBANK_SYROVEL -> Single.just(true)
        else -> Single.zip(
            getAvailablePaymentMethodsUseCase().map { paymentMethod in it },
            isPaymentMethodAvailableInSelectedRestaurantUseCase.resolve(paymentMethod),
            ::Pair
        )
            .map { it.first && it.second }
    }
}
