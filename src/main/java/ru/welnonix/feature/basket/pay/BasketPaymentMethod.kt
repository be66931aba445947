package ru.welnonix.feature.basket.pay

import java.io.Serializable

import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.domain.model.profile.BonusType

/**
 * A payment method as the basket's pay step shows it: the method itself, the kind of card view
 * ([type]: 1 adds a card, 2 and 4 are bank cards, 6 is Syrovel, 7 Samsung Pay, 8 Google Pay,
 * 12 SBP), the card's background and text colour, and the bonuses chosen to pay with it.
 * A [textColor] that is not "#RGB" or "#RRGGBB" becomes white.
 */
class BasketPaymentMethod(
    var paymentMethod: IPaymentMethod?,
    val type: Int,
    val bgImageUrl: String,
    textColor: String?
) : Serializable {

    val textColor: String =
        if (textColor?.matches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$".toRegex()) == true) textColor else "#ffffff"

    /**
     * The method as a card, for the card views.
     */
    val card: IPaymentMethod?
        get() = paymentMethod

    var isEnabled: Boolean = true
    var isVtbEnough: Boolean = true
    var isSyrovelEnough: Boolean = true

    var bonusType: BonusType = BonusType.SYROVEL
    var maxUsedBonuses: Long = 0
    var bonusValue: Long = 0
        private set

    fun setBonusAmount(amount: Long) {
        bonusValue = amount
    }

    /**
     * Syrovel bonuses can be spent only with a Sberbank card that supports them.
     */
    fun isSyrovelAvailable(): Boolean = (paymentMethod as? SberbankBankCard)?.supportSyrovel == true
}
