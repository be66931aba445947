/*
 * Payment method kinds a PaymentMethod can declare; only Card exists.
 */
package com.yandex.pay.base.api.token

import com.yandex.pay.base.api.annotation.BaseApi

@BaseApi
enum class PaymentMethodType {
    Card,
}
