package com.yandex.pay.base.api.bolt

import android.os.Parcelable
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

/**
 * How a cart is paid: in the web checkout, in the app, or for an order the merchant already has.
 */
@BaseApi
sealed interface PaymentType : Parcelable {

    @Parcelize
    object Checkout : PaymentType

    @Parcelize
    object InApp : PaymentType

    @Parcelize
    data class Classic(val orderId: OrderId) : PaymentType
}
