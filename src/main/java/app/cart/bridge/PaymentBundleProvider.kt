/*
 * Builds the payment part of an order request: the chosen payment method with the amount to charge
 * and its extra data. The cart cost and the extra for the method are fetched together, then merged
 * into a bundle wrapped in Optional.
 */
package app.cart.bridge

import app.cart.command.GetCartCostUseCase
import app.cart.domain.PaymentMethodProvider
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleExtraUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleUseCase
import app.extensions.toOptional
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Optional
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundle
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundleExtra
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class PaymentBundleProvider(
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val getCartCostUseCase: GetCartCostUseCase,
    private val getOrderRequestPaymentBundleExtraUseCase: GetOrderRequestPaymentBundleExtraUseCase,
) : GetOrderRequestPaymentBundleUseCase {

    private fun createPaymentBundle(
        checkedPaymentMethodDto: PaymentMethodDto,
    ) = { cartCost: CartCost, extra: OrderRequestPaymentBundleExtra ->
        // Sber Syrovel bonuses reduce the amount paid with the payment method
        val bonusValue = if (extra is OrderRequestPaymentBundleExtra.SberSyrovel) {
            extra.bonusValue
        } else {
            0L
        }
        val totalCartCost = cartCost.totalCartCostWithFeesLong() - bonusValue

        OrderRequestPaymentBundle(
            paymentMethodDto = checkedPaymentMethodDto,
            amount = totalCartCost,
            extra = extra,
        ).toOptional()
    }

    override fun getPaymentBundle(dto: PaymentMethodDto?): Single<Optional<OrderRequestPaymentBundle>> = run {
        // An explicit dto wins over the selected method; with neither, an empty Optional is
        // returned without fetching the cart cost or the extra.
        val checkedPaymentMethodDto = dto ?: getSelectedPaymentMethodDtoUseCase() ?: return@run Single.just(Optional.empty())

        // zip waits for both sources and fails if either one fails.
        Single.zip(
            getCartCostUseCase(),
            getOrderRequestPaymentBundleExtraUseCase(checkedPaymentMethodDto),
            BiFunction(createPaymentBundle(checkedPaymentMethodDto)),
        )
    }
}
