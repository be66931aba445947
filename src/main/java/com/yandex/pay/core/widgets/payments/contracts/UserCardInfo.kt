/*
 * Holds a card's identifiers, display fields and cashback, and exposes the card id string through
 * UserPaymentMethodInfo.
 */
package com.yandex.pay.core.widgets.payments.contracts

import androidx.annotation.DrawableRes

internal data class UserCardInfo(
    val cardId: Id,
    val trustCardId: TrustId?,
    val bankLogo: BankLogo?,
    val last4Digits: String,
    val cardNetwork: String,
    val issuerBank: String,
    @DrawableRes val cardNetworkImageRes: Int,
    val cashback: CashbackInfo
) : UserPaymentMethodInfo {

    /**
     * Returns the wrapped cardId value, never trustCardId, which may be null.
     */
    override fun extractId(): String = cardId.value

    data class Id(val value: String)
    data class TrustId(val value: String)
    data class BankLogo(val lightLogoUrl: String?)
}
