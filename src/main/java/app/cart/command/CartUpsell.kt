package app.cart.command

import io.reactivex.Single
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.order.cart.PaymentMethodInfo

/**
 * Loads the discount and availability info of the cart for a payment method.
 */
interface CartUpsell {

    fun getPaymentMethodInfo(paymentMethod: PaymentMethod): Single<PaymentMethodInfo>
}
