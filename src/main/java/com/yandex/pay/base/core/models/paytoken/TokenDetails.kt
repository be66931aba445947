package com.yandex.pay.base.core.models.paytoken

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.token.TokenData
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cashback.Cashback

/**
 * What the token payment screen needs: the merchant's request, the card chosen by default (null
 * when the user has none) and the cashback for it, null when it could not be had.
 */
internal data class TokenDetails(
    val tokenData: TokenData,
    val defaultPaymentMethod: UserCard?,
    val billingAddressCashback: Cashback?,
    val merchantData: MerchantData,
)
