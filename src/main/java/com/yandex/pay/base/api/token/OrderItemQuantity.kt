package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * How many units of an order line are bought; the label is the unit as shown, e.g. "pcs".
 */
@BaseApi
@Parcelize
data class OrderItemQuantity(
    val count: Int,
    val label: String? = null,
) : Parcelable
