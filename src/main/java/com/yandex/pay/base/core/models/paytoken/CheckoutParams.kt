/*
 * Plain immutable value that pairs a required card id, merchant data and token data with a
 * merchant origin and a billing contact, both of which may be null.
 */
package com.yandex.pay.base.core.models.paytoken

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.token.TokenData
import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.session.MerchantOrigin

data class CheckoutParams(
    val cardId: CardId,
    val merchantOrigin: MerchantOrigin?,
    val merchantData: MerchantData,
    val tokenData: TokenData,
    val billingContact: BillingContact?
)
