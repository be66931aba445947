/*
 * A coupon on the cart with its value; status and description are optional.
 */
package com.yandex.pay.base.core.models.renderdetails

import com.yandex.pay.core.finances.FinancialAmount

internal data class Coupon(
    val value: FinancialAmount,
    val status: String? = null,
    val description: String? = null,
)
