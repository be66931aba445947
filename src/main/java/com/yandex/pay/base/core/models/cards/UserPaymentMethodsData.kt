/*
 * Bundles card data and SBP token data as two separate lists.
 */
package com.yandex.pay.base.core.models.cards

internal data class UserPaymentMethodsData(
    val cards: List<CardData>,
    val sbpTokenData: List<SbpTokenData>
)
