package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * The contact data the merchant asks for with the token; null when no billing contact is needed.
 */
@BaseApi
@Parcelize
data class RequiredFields(
    val billingContact: BillingContactFields? = null,
) : Parcelable
