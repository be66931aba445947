package com.yandex.pay.base.api

import android.os.Parcelable
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

/**
 * Address of the merchant's site.
 */
@BaseApi
@Parcelize
public data class MerchantUrl(
    public val value: String,
) : Parcelable
