/*
 * Serializable merchant record with a required id and name; url falls back to null when absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class MerchantDataDto(
    public val id: String,
    public val name: String,
    public val url: String? = null,
)
