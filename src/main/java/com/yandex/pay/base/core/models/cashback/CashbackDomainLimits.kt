/*
 * Data class holding an integer progress and limit plus an accruedMonth string.
 */
package com.yandex.pay.base.core.models.cashback

data class CashbackDomainLimits(
    val progress: Int,
    val limit: Int,
    val accruedMonth: String,
)
