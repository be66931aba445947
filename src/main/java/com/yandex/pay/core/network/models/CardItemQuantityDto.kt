/*
 * Carries a card item's quantity values as strings.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

/**
 * Missing available or label decode as null.
 */
@Serializable
internal data class CardItemQuantityDto(
    val count: String,
    val available: String? = null,
    val label: String? = null,
)
