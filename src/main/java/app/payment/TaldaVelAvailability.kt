/*
 * Emits a PaymentMethodDto.TaldaVel only when the install check reports true, flagged with whether
 * it is the currently selected method.
 */
package app.payment

import app.cart.domain.CardListLoader
import app.cart.domain.PaymentMethodProvider
import payment.SberPayInstalledCheck as TaldaVelInstalledCheck
import io.reactivex.Maybe
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

internal class TaldaVelAvailability(
    private val isTaldaVelInstalledUseCase: TaldaVelInstalledCheck,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
) : CardListLoader {

    override fun invoke(): Maybe<PaymentMethodDto.TaldaVel> {
        // A false install result is dropped by filter, so the Maybe completes empty and the
        // selected method is never read.
        return isTaldaVelInstalledUseCase()
            .toMaybe()
            .filter { isTaldaVelInstalled -> isTaldaVelInstalled }
            .map { PaymentMethodDto.TaldaVel(getSelectedPaymentMethodDtoUseCase() is PaymentMethodDto.TaldaVel) }
    }
}
