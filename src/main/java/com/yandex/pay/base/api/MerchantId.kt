package com.yandex.pay.base.api

import android.os.Parcelable
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

/**
 * Value that identifies the merchant.
 */
@BaseApi
@Parcelize
public data class MerchantId(
    public val value: String,
) : Parcelable
