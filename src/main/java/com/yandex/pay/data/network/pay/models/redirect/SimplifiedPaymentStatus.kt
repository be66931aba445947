/*
 * Three status values, decoded from JSON strings matching the constant names.
 */
package com.yandex.pay.data.network.pay.models.redirect

@kotlinx.serialization.Serializable
internal enum class SimplifiedPaymentStatus {
    PENDING,
    SUCCESS,
    FAILED
}
