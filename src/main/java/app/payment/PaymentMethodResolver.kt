/*
 * Picks the payment method to show for the cart, trying sources in a fixed order. The current
 * selection comes first, then a preselected TelnoTia option, then the last order's method or, with
 * no past orders, one taken from the saved cards. Each later source is consulted only when the
 * earlier ones gave nothing or declined.
 */
package app.payment

import app.cart.domain.CardDeletionLoader
import app.cart.domain.CardHistoryLoader
import app.cart.domain.CardRefreshLoader
import app.cart.domain.CardVerificationLoader
import app.cart.domain.PaymentMethodProvider
import app.cart.domain.SinglePaymentLoader
import order.GetOrdersCacheOrLoadUseCase
import app.util.optional.getOrNull
import io.reactivex.Maybe
import java.util.Optional
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.order.IMyOrders

class PaymentMethodResolver(
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val shouldPreselectTelnoTiaPaymentMethodUseCase: SinglePaymentLoader,
    private val createTelnoTiaPaymentMethodDtoUseCase: CardHistoryLoader,
    private val getOrdersCacheOrLoadUseCase: GetOrdersCacheOrLoadUseCase,
    private val getPaymentMethodDtoFromLastOrderUseCase: CardVerificationLoader,
    private val getPaymentMethodDtoFromSavedCardsUseCase: CardRefreshLoader
) : CardDeletionLoader {

    /**
     * defer reads the selection at subscription time, not when invoke is called, so each
     * subscription sees the latest cart state.
     */
    override operator fun invoke(): Maybe<PaymentMethodDto> = Maybe.defer {
        getSelectedPaymentMethodDtoUseCase()?.let { Maybe.just(it) }
            ?: shouldPreselectTelnoTiaPaymentMethodUseCase().flatMapMaybe { shouldPreselectTelnoTiaPaymentMethod ->
                if (shouldPreselectTelnoTiaPaymentMethod) {
                    // If this factory completes empty, the whole result is empty; the order-based
                    // fallback is not tried.
                    createTelnoTiaPaymentMethodDtoUseCase()
                } else {
                    getOrdersCacheOrLoadUseCase().flatMapMaybe { ordersOptional: Optional<IMyOrders> ->
                        val orders = ordersOptional.getOrNull()
                        // Without previous orders the saved cards are used instead
                        if (orders?.myOrders.isNullOrEmpty()) {
                            getPaymentMethodDtoFromSavedCardsUseCase()
                        } else {
                            getPaymentMethodDtoFromLastOrderUseCase()
                        }
                    }
                }
            }
    }

}
