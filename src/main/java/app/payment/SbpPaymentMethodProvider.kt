/*
 * Emits an Sbp payment method only when the availability check yields true, and completes empty
 * otherwise.
 */
package app.payment

import app.cart.domain.DefaultCardLoader
import app.cart.domain.PaymentMethodProvider
import usecase.IsSbpAvailableUseCase
import io.reactivex.Maybe
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

internal class SbpPaymentMethodProvider(
    private val isSbpAvailableUseCase: IsSbpAvailableUseCase,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider
) : DefaultCardLoader {
    override fun invoke(): Maybe<PaymentMethodDto.Sbp> {
        return isSbpAvailableUseCase()
            .filter { it }
            .map {
                // The flag is true when the currently selected method is already Sbp, so the new
                // value keeps the existing selection state.
                PaymentMethodDto.Sbp(getSelectedPaymentMethodDtoUseCase() is PaymentMethodDto.Sbp)
            }
    }
}
