package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * A money amount as the plain decimal string the merchant sends, e.g. "1250.50".
 */
@BaseApi
@Parcelize
data class Amount(
    val value: String,
) : Parcelable
