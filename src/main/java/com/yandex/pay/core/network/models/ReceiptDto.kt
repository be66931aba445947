/*
 * Holds receipt data as a kotlinx.serialization model, mapping snake_case serialized keys onto
 * Kotlin properties and nesting the mark quantity, agent and supplier models.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tax has no default, so decoding input that lacks it fails, while every other field becomes
 * null when its key is absent.
 */
@Serializable
internal data class ReceiptDto(
    val tax: Int,
    val title: String? = null,
    val excise: String? = null,
    @SerialName("payment_method_type")
    val paymentMethodType: Int? = null,
    @SerialName("payment_subject_type")
    val paymentSubjectType: Int? = null,
    val measure: Int? = null,
    @SerialName("product_code")
    val productCode: String? = null,
    @SerialName("mark_quantity")
    val markQuantity: MarkQuantityDto? = null,
    val agent: AgentDto? = null,
    val supplier: SupplierDto? = null,
)
