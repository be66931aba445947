/*
 * Supplier of a receipt item; every field is optional and defaults to null.
 */
package com.yandex.pay.base.core.models.renderdetails

internal data class Supplier(
    val inn: String? = null,
    val name: String? = null,
    val phones: List<String>? = null,
)
