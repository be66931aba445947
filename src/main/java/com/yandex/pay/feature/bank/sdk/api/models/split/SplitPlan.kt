package com.yandex.pay.feature.bank.sdk.api.models.split

import java.math.BigDecimal

/**
 * Describes one split plan: whether it needs an upgrade, its fee, loan and month count, and its
 * SplitPayment entries.
 */
public data class SplitPlan(
    val requiresUpgrade: Boolean,
    val constructor: String,
    val fee: BigDecimal,
    val loan: BigDecimal,
    val months: Int,
    val payments: List<SplitPayment>
)
