/*
 * Payments operator of a receipt agent, holding only its optional phones.
 */
package com.yandex.pay.base.core.models.renderdetails

internal data class PaymentsOperator(
    val phones: List<String>? = null,
)
