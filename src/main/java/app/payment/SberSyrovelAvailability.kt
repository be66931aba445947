/*
 * Reports the SberSyrovel payment option as a Maybe. It emits a PaymentMethodDto.SberSyrovel
 * carrying the promocode and minimum-price flags when the availability check passes, and completes
 * empty otherwise.
 */
package app.payment

import app.cart.domain.CardSelectionLoader
import io.reactivex.Maybe
import sberspasibo.IsSberSyrovelAvailableUseCase
import callbacks.BooleanProvider
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import app.callbacks2.IsVisibleCheck

internal class SberSyrovelAvailability(
    private val isSberSyrovelAvailableUseCase: IsSberSyrovelAvailableUseCase,
    private val isUserPromocodeActiveUseCase: BooleanProvider,
    private val isMinOrderPriceForSberSyrovelReachedUseCase: IsVisibleCheck
) : CardSelectionLoader {

    override fun invoke(): Maybe<PaymentMethodDto.SberSyrovel> {
        return Maybe.fromCallable {
            // All three checks run again on each subscription, because fromCallable defers the
            // lambda.
            if (isSberSyrovelAvailableUseCase()) {
                PaymentMethodDto.SberSyrovel(
                    isUserPromocodeActiveUseCase(),
                    isMinOrderPriceForSberSyrovelReachedUseCase()
                )
            } else {
                // A null from fromCallable makes the Maybe complete without a value instead of
                // failing.
                null
            }
        }
    }
}
