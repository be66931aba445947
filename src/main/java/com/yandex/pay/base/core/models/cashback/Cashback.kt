/*
 * Holds cashback figures as strings, with optional limits and separate yaBank and SBP amounts.
 */
package com.yandex.pay.base.core.models.cashback

data class Cashback(
    val amount: String,
    val category: String,
    val cashbackLimits: CashbackLimits?,
    val yaBankAmount: String,
    val totalCashbackAmount: String,
    val sbpCategory: String,
    val sbpTotalAmount: String
)
