/*
 * Maps a typed card number to its logo drawable. CardNetworkWithPatternChecker picks the network
 * from the leading digits, and a when over CardNetwork picks the resource.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import androidx.annotation.DrawableRes
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import javax.inject.Inject

/**
 * The payment system logo shown in the card number field.
 */
internal class NetworkImageFacade @Inject constructor(
    private val cardNetworkChecker: CardNetworkWithPatternChecker,
) {

    /**
     * The when has no else, so it covers every CardNetwork and a new network fails to compile
     * until it gets a logo here. For example, "2200 1234" matches the MIR range first and gets the
     * Mir logo.
     */
    @DrawableRes
    fun getCardNetworkImage(cardNumber: CardNumber): Int =
        when (cardNetworkChecker.getCardNetwork(cardNumber)) {
            CardNetwork.MIR -> BaseResourceIds.drawable.ypay_ic_card_network_mir
            // Visa Electron has no logo of its own and shows the Visa one.
            CardNetwork.VISA, CardNetwork.VISAELECTRON -> BaseResourceIds.drawable.ypay_ic_card_network_visa
            CardNetwork.MASTERCARD -> BaseResourceIds.drawable.ypay_ic_card_network_mastercard
            CardNetwork.MAESTRO -> BaseResourceIds.drawable.ypay_ic_card_network_maestro
            CardNetwork.AMEX -> BaseResourceIds.drawable.ypay_ic_card_network_amex
            CardNetwork.UNIONPAY -> BaseResourceIds.drawable.ypay_ic_card_network_unionpay
            CardNetwork.JCB -> BaseResourceIds.drawable.ypay_ic_card_network_jcb
            CardNetwork.DISCOVER -> BaseResourceIds.drawable.ypay_ic_card_network_discover
            CardNetwork.UZCARD -> BaseResourceIds.drawable.ypay_ic_card_network_uzcard
            CardNetwork.HUMOCARD -> BaseResourceIds.drawable.ypay_ic_card_network_humocard
            // This also covers an empty field, because findPattern returns null when there are no
            // digits.
            CardNetwork.UNKNOWN -> BaseResourceIds.drawable.ypay_ic_unknown_bank
        }
}
