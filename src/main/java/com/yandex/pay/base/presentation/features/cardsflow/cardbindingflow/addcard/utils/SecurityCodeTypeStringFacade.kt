/*
 * Picks the label resource for the security code from the card number's network, which it finds
 * through CardNetworkWithPatternChecker.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import androidx.annotation.StringRes
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import javax.inject.Inject

/**
 * What the payment system calls the security code: CVC for Mastercard, CVP2 for Mir and so on.
 */
internal class SecurityCodeTypeStringFacade @Inject constructor(
    private val cardNetworkChecker: CardNetworkWithPatternChecker,
) {

    /**
     * This when has an else, so Visa, JCB, UzCard, Humo, Unknown and any new network fall back to
     * the CVV label. For example, "4111" resolves to VISA and gets CVV.
     */
    @StringRes
    fun getSecurityCodeTypeStringRes(cardNumber: CardNumber): Int =
        when (cardNetworkChecker.getCardNetwork(cardNumber)) {
            CardNetwork.MASTERCARD, CardNetwork.MAESTRO -> BaseResourceIds.string.ypay_card_security_code_cvc
            CardNetwork.MIR -> BaseResourceIds.string.ypay_card_security_code_cvp2
            CardNetwork.AMEX, CardNetwork.DISCOVER -> BaseResourceIds.string.ypay_card_security_code_cid
            CardNetwork.UNIONPAY -> BaseResourceIds.string.ypay_card_security_code_cvn
            else -> BaseResourceIds.string.ypay_card_security_code_cvv
        }
}
