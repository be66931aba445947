/*
 * Describes the state of one payment method row: loading, one of several method kinds, an added
 * card, or an entry for adding a card or another method. Every state exposes the same four
 * properties, so a renderer can read them without matching on the subtype. Subtypes that don't
 * override a property keep the base values: no DTO, Default mode and title postfix, and an Empty
 * subtitle. Subtypes with a DTO narrow its type to their own kind.
 */
package app.payment3

import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.BankCardType

sealed class PaymentMethodState {
    open val paymentMethodDto: PaymentMethodDto? = null
    open val mode: PaymentMode = PaymentMode.Default
    open val titlePostfixMode: TitlePostfixMode = TitlePostfixMode.Default
    open val subtitleMode: SubtitleMode = SubtitleMode.Empty

    data object Loading : PaymentMethodState()

    data class Sbp(
        override val paymentMethodDto: PaymentMethodDto.Sbp,
        override val mode: PaymentMode = PaymentMode.Default
    ) : PaymentMethodState()

    data class TaldaVel(
        override val paymentMethodDto: PaymentMethodDto.TaldaVel,
        override val mode: PaymentMode = PaymentMode.Default
    ) : PaymentMethodState()

    /**
     * SberSyrovel has no defaults, so callers must always give both mode and subtitle.
     */
    data class SberSyrovel(
        override val paymentMethodDto: PaymentMethodDto.SberSyrovel,
        override val mode: PaymentMode,
        override val subtitleMode: SubtitleMode
    ) : PaymentMethodState()

    data class Card(
        override val paymentMethodDto: PaymentMethodDto.Card.Added,
        override val mode: PaymentMode = PaymentMode.Default,
        override val subtitleMode: SubtitleMode = SubtitleMode.Empty
    ) : PaymentMethodState() {
        fun getCardPan() = paymentMethodDto.card.pan
        fun getCardType(): BankCardType = paymentMethodDto.card.type
    }

    data object AddCard : PaymentMethodState() {
        /**
         * AddCard is fixed to a new-card DTO, WithoutAction mode and a Default subtitle, where the
         * base gives Empty.
         */
        override val paymentMethodDto: PaymentMethodDto.Card.New = PaymentMethodDto.Card.New
        override val mode: PaymentMode = PaymentMode.WithoutAction
        override val subtitleMode: SubtitleMode = SubtitleMode.Default
    }

    data object AddPaymentMethod : PaymentMethodState()

    /**
     * This is the only state whose title postfix can differ from Default, and it defaults to
     * Custom. Its subtitle has no default.
     */
    data class TelnoTia(
        override val paymentMethodDto: PaymentMethodDto.TelnoTia,
        override val mode: PaymentMode = PaymentMode.Default,
        override val titlePostfixMode: TitlePostfixMode = TitlePostfixMode.Custom(),
        override val subtitleMode: SubtitleMode
    ) : PaymentMethodState()
}
