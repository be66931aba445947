package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.CountryCode
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * What a merchant asks a payment token for: the order, where and in which currency it is paid,
 * the payment methods it accepts and the contact fields it needs.
 */
@BaseApi
@Parcelize
data class TokenData(
    val order: Order,
    val paymentMethods: List<PaymentMethod>,
    val currencyCode: CurrencyCode,
    val countryCode: CountryCode,
    val requiredFields: RequiredFields? = null,
) : Parcelable
