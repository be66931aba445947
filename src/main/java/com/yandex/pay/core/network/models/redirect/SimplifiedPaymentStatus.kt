/*
 * Three-state payment status that kotlinx.serialization matches by constant name: PENDING, SUCCESS
 * or FAILED.
 */
package com.yandex.pay.core.network.models.redirect

import kotlinx.serialization.Serializable

@Serializable
internal enum class SimplifiedPaymentStatus {
    PENDING,
    SUCCESS,
    FAILED,
}
