package com.yandex.pay.feature.splitview.model

/**
 * The approximate span between the first and the last payment of a plan, e.g. 4 WEEKS.
 */
data class PaymentsInterval(
    val count: Int,
    val type: PaymentIntervalsType,
)
