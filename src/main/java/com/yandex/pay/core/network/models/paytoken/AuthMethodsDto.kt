/*
 * Serializable enum of two authentication methods, each matched by its exact constant name.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal enum class AuthMethodsDto {
    PAN_ONLY,
    CLOUD_TOKEN,
}
