/*
 * A cart discount; its id, amount and description are all required.
 */
package com.yandex.pay.base.core.models.renderdetails

import com.yandex.pay.core.finances.FinancialAmount

internal data class Discount(
    val id: String,
    val amount: FinancialAmount,
    val description: String,
)
