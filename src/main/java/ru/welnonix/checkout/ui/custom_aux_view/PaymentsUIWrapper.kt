/*
 * Holds one payment option for display: an optional payment method, a uiType code from the
 * companion constants, background details, and a text color that init checks. The bonus fields
 * start as SYROVEL with a value of 0, and callers may change them later.
 */
package ru.welnonix.checkout.ui.custom_aux_view

import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.model.api.api_interface.BonusType

class PaymentsUIWrapper(
    method: PaymentMethod?,
    val uiType: Int,
    val isLoadedBackground: Boolean,
    val bgImageUrl: String,
    color: String?
) {
    var method: PaymentMethod?
    val textColor: String
    var bonusValue: Long = 0
   lateinit var bonusType: BonusType

    init {
        this.method = method
        // Only #RGB or #RRGGBB hex is accepted; null or any other value, such as "red" or "#ffff",
        // falls back to "#ffffff".
        this.textColor = if (color != null && color.matches(COLOR_PATTERN.toRegex())) color else DEFAULT_TEXT_COLOR
        bonusType = BonusType.SYROVEL
        bonusValue = 0
    }

    companion object {
        const val GOOGLE_PAY_TYPE = 8
        const val SAMSUNG_PAY_TYPE = 7
        const val DUMMY_TYPE = -1
        const val SYROVEL_TYPE = 5
        const val BANK_TYPE = 0
        const val ADD_TYPE = 1
        const val ADD_SYROVEL_TYPE = 2
        const val WAIT_OFFER_TYPE = 6
        const val OFFER_TYPE = 4
        const val DELIVERY_CARD_TYPE = 9
        const val DELIVERY_CASH_TYPE = 10
        const val VTB_BONUS_TYPE = 11
        private const val COLOR_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"
        private const val DEFAULT_TEXT_COLOR = "#ffffff"
    }
}
