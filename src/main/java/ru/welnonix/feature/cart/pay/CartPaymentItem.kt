/*
 * Wraps a payment method with the data needed to draw it, plus mutable bonus and fee state.
 */
package ru.welnonix.feature.cart.pay

import java.io.Serializable

import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.profile.BonusType

class CartPaymentItem(
    var method: IPaymentMethod?,
    val uiType: Int,
    val bgImageUrl: String,
    textColor: String?
) : Serializable {
    val textColor: String

    val isSyrovelValid: Boolean get() = canUseSyrovelBonuses
    var bonusType: BonusType = BonusType.SYROVEL
        private set
    var canUseSyrovelBonuses: Boolean = false
    var bonusValue: Long = 0
    var serviceFeeTotal: Int = 0
    var serviceFee: Int = 0

    init {
        // Only #RGB or #RRGGBB hex is kept. For example "#0f0" stays, while null, "red" or
        // "#12345" become white "#ffffff".
        this.textColor = if (textColor?.matches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$".toRegex()) == true) {
            textColor
        } else {
            "#ffffff"
        }
    }
}
