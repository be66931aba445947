package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * One line of an [Order]. Type and quantity may be left out.
 */
@BaseApi
@Parcelize
data class OrderItem(
    val label: String,
    val amount: Amount,
    val type: OrderItemType? = null,
    val quantity: OrderItemQuantity? = null,
) : Parcelable
