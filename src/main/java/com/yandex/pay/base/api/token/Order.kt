package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize

/**
 * The merchant's order a token is issued for: its total and, optionally, its lines.
 */
@BaseApi
@Parcelize
data class Order(
    val id: OrderId,
    val amount: Amount,
    val items: List<OrderItem>? = null,
) : Parcelable
