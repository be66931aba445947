/*
 * Wraps a checkout order id string in its own type; kotlinx.serialization encodes the value class
 * as the bare string.
 */
package com.yandex.pay.core.network.models.order

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
public value class CheckoutOrderId(public val value: String)
