/*
 * Represents payment options as a closed hierarchy in which each variant fixes its PaymentMethod
 * through the base constructor. Variants carry selection by overriding isSelected. SberSyrovel
 * alone takes paymentMethod as a parameter, defaulting to CARD.
 */
package ru.welnonix.domain.model.cartV2_payment

import java.io.Serializable

import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.payment.BaseBankCard

sealed class PaymentMethodDto(
    open val paymentMethod: PaymentMethod,
) : Serializable {

    /**
     * Card.New and SberSyrovel do not override this, so they always report false.
     */
    @Transient open val isSelected: Boolean = false

    sealed class Card : PaymentMethodDto(PaymentMethod.CARD) {

        data class Added(
            override val isSelected: Boolean = false,
            val card: BaseBankCard,
        ) : Card()

        data object New : Card()

    }

    data class TaldaVel(
        override val isSelected: Boolean = false,
    ) : PaymentMethodDto(PaymentMethod.TALDAVEL)

    data class TelnoTia(
        val cashbackPercentage: Int,
        val serviceFee: Int,
        override val isSelected: Boolean = false,
    ) : PaymentMethodDto(PaymentMethod.YANDEX_PAY)

    data class Sbp(
        override val isSelected: Boolean = false,
    ) : PaymentMethodDto(PaymentMethod.SBP)

    /**
     * The overridden paymentMethod lets callers pass a method other than CARD, but it is
     * transient, like the base isSelected.
     */
    data class SberSyrovel(
        val isPromocodeApplied: Boolean,
        val isMinOrderPriceReached: Boolean,
        @Transient override val paymentMethod: PaymentMethod = PaymentMethod.CARD,
    ) : PaymentMethodDto(paymentMethod)

}
