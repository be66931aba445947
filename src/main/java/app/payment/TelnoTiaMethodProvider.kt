/*
 * Builds a TelnoTia payment method only when the availability source yields true; otherwise the
 * Maybe completes empty. Inside map it reads the current selection, the cashback percentage and
 * the service fee when the availability value arrives, not at construction.
 */
package app.payment

import app.cart.domain.CardHistoryLoader
import app.cart.domain.PaymentMethodProvider
import common.counters.IntCounter
import common.counters.IntSource
import common.counters.SingleSource
import io.reactivex.Maybe
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

internal class TelnoTiaMethodProvider(
    private val isTelnoTiaAvailableUseCase: SingleSource,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val getTelnoTiaCashbackPercentageUseCase: IntSource,
    private val getTelnoTiaServiceFeeUseCase: IntCounter
) : CardHistoryLoader {
    override fun invoke(): Maybe<PaymentMethodDto.TelnoTia> {
        return isTelnoTiaAvailableUseCase()
            .filter { it }
            .map {
                // These three values are read anew on every run, so two invocations can give
                // different fees or selection flags if the sources change in between.
                val selectedPaymentMethodDto = getSelectedPaymentMethodDtoUseCase()
                val cashbackPercentage = getTelnoTiaCashbackPercentageUseCase()
                val serviceFeePercentage = getTelnoTiaServiceFeeUseCase()
                // The third argument marks the method as selected when the current selection is
                // already TelnoTia.
                val newPaymentMethodDto = PaymentMethodDto.TelnoTia(
                    cashbackPercentage,
                    serviceFeePercentage,
                    selectedPaymentMethodDto is PaymentMethodDto.TelnoTia,
                )
                newPaymentMethodDto
            }
    }
}
