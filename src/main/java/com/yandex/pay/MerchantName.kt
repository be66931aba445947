/*
 * A parcelable wrapper for the merchant's name, kept as a plain string.
 */
package com.yandex.pay

import android.os.Parcelable
import com.yandex.pay.core.utils.annotation.PublicApi
import kotlinx.parcelize.Parcelize

@PublicApi
@Parcelize
public data class MerchantName(
    public val value: String,
) : Parcelable
