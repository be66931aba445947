package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * Which fields of the billing contact the merchant needs.
 */
@BaseApi
@Parcelize
data class BillingContactFields(
    val email: Boolean = false,
) : Parcelable
