/*
 * Holds cashback as an integer amount with its type and optional limits.
 */
package com.yandex.pay.base.core.models.cashback

data class CashbackDomainData(
    val amount: Int,
    val cashbackDomainLimits: CashbackDomainLimits?,
    val type: CashbackType
)
