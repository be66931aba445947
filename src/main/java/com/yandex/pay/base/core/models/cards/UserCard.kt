/*
 * Models a stored user card as a payment method, whose card id also serves as its generic
 * payment-method id.
 */
package com.yandex.pay.base.core.models.cards

import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.cards.TrustCardId
import com.yandex.pay.core.network.models.common.Uid

internal data class UserCard(
    val id: CardId,
    val uid: Uid,
    val trustCardId: TrustCardId?,
    val isEnabled: Boolean,
    val allowedAuthMethods: List<AuthMethod>,
    val issuerBank: String,
    val cardNetwork: CardNetwork,
    val last4Digits: String,
    val bankLogo: BankLogo?,
    val yaBankData: YaBankData
) : UserPaymentMethod {

    /**
     * Rewraps the CardId string unchanged, so a card's payment-method id always equals its card id
     * value.
     */
    override fun extractUserPaymentMethodId(): UserPaymentMethod.Id {
        return UserPaymentMethod.Id(this.id.value)
    }
}
