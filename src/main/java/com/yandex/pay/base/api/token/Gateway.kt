package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * The payment gateway a token is issued for, e.g. "yandex-trust".
 */
@BaseApi
@Parcelize
data class Gateway(
    val value: String,
) : Parcelable
