/*
 * Pairs an exact BigDecimal amount with the currency it is in.
 */
package com.yandex.pay.feature.bank.sdk.api.models.payment

import java.math.BigDecimal

public data class PurchaseSum(
    public val amount: BigDecimal,
    public val currency: CurrencyCode
)
