/*
 * Wraps a payment session key string in a parcelable data class.
 */
package com.yandex.pay

import android.os.Parcelable
import com.yandex.pay.core.utils.annotation.PublicApi
import kotlinx.parcelize.Parcelize

@PublicApi
@Parcelize
public data class PaymentSessionKey(
    val value: String,
) : Parcelable
