package com.yandex.pay.base.presentation.views.payment.format

import android.content.Context
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.core.strings.R

/**
 * Texts that describe a saved card in lists: its network, its masked number and the spoken
 * description for accessibility services.
 */
internal object CardDetailsFormatter {

    private const val MASK = "••"

    /**
     * Brand names are not translated. An unknown network gives an empty name.
     */
    fun getCardNetworkName(context: Context, cardNetwork: CardNetwork): String = when (cardNetwork) {
        CardNetwork.AMEX -> "American Express"
        CardNetwork.DISCOVER -> "Discover"
        CardNetwork.JCB -> "JCB"
        CardNetwork.MAESTRO -> "Maestro"
        CardNetwork.MASTERCARD -> "Mastercard"
        CardNetwork.MIR -> "Мир"
        CardNetwork.UNIONPAY -> "UnionPay"
        CardNetwork.UZCARD -> "Uzcard"
        CardNetwork.VISA -> "Visa"
        CardNetwork.VISAELECTRON -> "Visa Electron"
        CardNetwork.HUMOCARD -> "Humo"
        CardNetwork.UNKNOWN -> ""
    }

    /**
     * Only the last four digits are shown, after the mask.
     */
    fun getCardNumberTitle(context: Context, userCard: UserCard): String =
        "$MASK ${userCard.last4Digits}"

    fun getCardAccessibilityDescription(context: Context, userCard: UserCard): String =
        listOf(
            context.getString(
                R.string.ypay_card_network_format,
                getCardNetworkName(context, userCard.cardNetwork)
            ),
            userCard.issuerBank,
            userCard.last4Digits,
        ).filter { it.isNotBlank() }.joinToString(separator = ", ")
}
