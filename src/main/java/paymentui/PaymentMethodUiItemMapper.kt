/*
 * Turns the cart's selected payment method into the row state its screen shows, with one branch
 * per method kind. Most branches wrap the DTO unchanged, while the SberSyrovel and TelnoTia
 * branches also choose how the row's subtitle is shown.
 */
package paymentui

import app.payment3.PaymentMethodState
import app.payment3.PaymentMode
import app.payment3.SubtitleMode
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import javax.inject.Inject

/**
 * Maps the payment method selected for the cart to the payment method row of the cart; no
 * selected method gives no row.
 */
class PaymentMethodUiItemMapper @Inject constructor() {

    fun map(paymentMethodDto: PaymentMethodDto?): PaymentMethodState? = when (paymentMethodDto) {
        null -> null
        PaymentMethodDto.Card.New -> PaymentMethodState.AddCard
        is PaymentMethodDto.Card.Added -> PaymentMethodState.Card(paymentMethodDto)
        is PaymentMethodDto.TaldaVel -> PaymentMethodState.TaldaVel(paymentMethodDto)
        is PaymentMethodDto.Sbp -> PaymentMethodState.Sbp(paymentMethodDto)
        is PaymentMethodDto.SberSyrovel -> PaymentMethodState.SberSyrovel(
            paymentMethodDto,
            PaymentMode.Default,
            SubtitleMode.Default,
        )
        is PaymentMethodDto.TelnoTia -> PaymentMethodState.TelnoTia(
            paymentMethodDto,
            subtitleMode = if (paymentMethodDto.serviceFee > 0) {
                // A fee above zero is shown in the subtitle: serviceFee 49 gives ServiceFee(49).
                // Zero or less leaves the subtitle empty (None).
                SubtitleMode.ServiceFee(paymentMethodDto.serviceFee)
            } else {
                SubtitleMode.None
            },
        )
    }
}
