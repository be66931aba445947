package com.yandex.pay.base.core.models.renderdetails

/**
 * Fiscal receipt data of a cart item.
 */
internal data class Receipt(
    val tax: Int,
    val title: String? = null,
    val excise: String? = null,
    val paymentMethodType: Int? = null,
    val paymentSubjectType: Int? = null,
    val measure: Int? = null,
    val productCode: String? = null,
    val markQuantity: MarkQuantity? = null,
    val agent: Agent? = null,
    val supplier: Supplier? = null,
)
