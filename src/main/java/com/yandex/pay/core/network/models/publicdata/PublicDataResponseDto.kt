/*
 * Serializable model listing available payment methods; its JSON key matches the property name.
 */
package com.yandex.pay.core.network.models.publicdata

import kotlinx.serialization.Serializable

@Serializable
internal data class PublicDataResponseDto(
    val availablePaymentMethods: List<String>,
)
