/*
 * Holds the operator's phones; a missing phones key decodes to null, not to an empty list.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class PaymentsOperatorDto(
    val phones: List<String>? = null,
)
