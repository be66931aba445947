/*
 * Serializable cart: the items list is required, while total is optional and defaults to null.
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

@Serializable
internal class WebCartDto(
    val total: WebOrderCartTotalDto? = null,
    val items: List<WebOrderCartItemDto>,
)
