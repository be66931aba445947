/*
 * One split payment entry, with its date-time kept as a String, a BigDecimal amount and a status.
 */
package com.yandex.pay.feature.bank.sdk.api.models.split

import java.math.BigDecimal

public data class SplitPayment(
    val dateTime: String,
    val amount: BigDecimal,
    val status: SplitPaymentStatus
)
