package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * The merchant's id at its [Gateway]. Separate wrapper type, so it cannot be passed as the
 * gateway itself.
 */
@BaseApi
@Parcelize
data class GatewayMerchantId(
    val value: String,
) : Parcelable
