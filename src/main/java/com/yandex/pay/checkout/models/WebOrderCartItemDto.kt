/*
 * Serializable cart line tying a product id to its quantity; total is null when absent.
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

@Serializable
class WebOrderCartItemDto(
    val productId: String,
    val quantity: WebOrderCardItemQuantityDto,
    val total: String? = null,
)
