/*
 * Serializable wrapper that carries a cart item's quantity as a string count.
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

@Serializable
class WebOrderCardItemQuantityDto(val count: String)
