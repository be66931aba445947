/*
 * Wraps an order identifier string in a type that is both serializable and parcelable.
 */
package com.yandex.pay

import android.os.Parcelable
import com.yandex.pay.core.utils.annotation.PublicApi
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@PublicApi
@Parcelize
public class OrderId(
    public val value: String,
) : Parcelable
