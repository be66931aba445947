/*
 * Turns the chosen payment method into the extra data sent with the order request. The branch is
 * picked in the order of the when: the Sberbank card check comes first, then SBP, then TelnoTia,
 * and any other method gets None. The card and SBP branches read their state only when the
 * returned Single is subscribed.
 */
package app.cart.bridge

import app.callbacks2.SberStateProvider
import app.cart.command.GetCartCostUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundleExtra
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_payment.isSberbankCard
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleExtraUseCase
import usecase.GetSelectedSbpBankUseCase

class OrderRequestPaymentBundleExtraImpl(
    private val getCartCostUseCase: GetCartCostUseCase,
    private val getSelectedSbpBankUseCase: GetSelectedSbpBankUseCase,
    private val getSberSbasiboStateUseCase: SberStateProvider,
) : GetOrderRequestPaymentBundleExtraUseCase {

    /**
     * A Sberbank card pays part of the order with Syrovel bonuses when the user chose to use them,
     * SBP carries the picked bank and Yandex Pay the payment method's service fee of the cart.
     */
    override fun invoke(dto: PaymentMethodDto): Single<OrderRequestPaymentBundleExtra> = when {
        dto.isSberbankCard -> Single.fromCallable {
            val sberSbasiboState = getSberSbasiboStateUseCase()
            // Both conditions are needed: with useBonuses true but a withdrawAmount of 0, the
            // result is None rather than SberSyrovel(0).
            if (sberSbasiboState.useBonuses && sberSbasiboState.withdrawAmount > 0L) {
                OrderRequestPaymentBundleExtra.SberSyrovel(sberSbasiboState.withdrawAmount)
            } else {
                OrderRequestPaymentBundleExtra.None
            }
        }
        dto is PaymentMethodDto.Sbp -> Single.fromCallable<OrderRequestPaymentBundleExtra> {
            OrderRequestPaymentBundleExtra.Sbp(getSelectedSbpBankUseCase())
        }
        // The cart cost is loaded first, and only the payment method's service fee from it is
        // passed on, as a long.
        dto is PaymentMethodDto.TelnoTia -> getCartCostUseCase().map { cartCost ->
            OrderRequestPaymentBundleExtra.TelnoTia(cartCost.serviceFeeBundle.paymentMethodServiceFee.actualPriceAsLong)
        }
        else -> Single.just(OrderRequestPaymentBundleExtra.None)
    }
}
