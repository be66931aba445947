package com.yandex.pay.base.api.token

import com.yandex.pay.base.api.annotation.BaseApi

/**
 * Discount and Promocode lines lower the total; their amounts are sent with a leading '-'.
 */
@BaseApi
enum class OrderItemType {
    Discount,
    Promocode,
    Pickup,
    Shipping,
}
