/*
 * Parcelable wrapper around a merchant's name string.
 */
package com.yandex.pay.base.api

import android.os.Parcelable
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

@BaseApi
@Parcelize
public data class MerchantName(
    public val value: String,
) : Parcelable
