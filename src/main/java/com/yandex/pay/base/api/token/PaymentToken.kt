/*
 * Wraps a payment token string so it can be parcelled and serialized; equality, hash code and
 * toString all depend on the wrapped value alone.
 */
package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@BaseApi
@Parcelize
class PaymentToken(
    val value: String,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return other is PaymentToken && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
