/*
 * Transfer operator of a receipt agent; every field defaults to null.
 */
package com.yandex.pay.base.core.models.renderdetails

internal data class TransferOperator(
    val inn: String? = null,
    val name: String? = null,
    val address: String? = null,
    val phones: List<String>? = null,
)
