package com.yandex.pay

import android.os.Parcelable

import com.yandex.pay.core.utils.annotation.PublicApi

import kotlinx.parcelize.Parcelize

/**
 * Configuration for types of payment;
 */
@PublicApi
public sealed interface PaymentType : Parcelable {
    /**
     * Payment through checkout
     */
    @Parcelize
    public object Checkout : PaymentType

    /**
     * Payment without orderId
     */
    @Parcelize
    public object InApp : PaymentType

    /**
     * Payment of using classic scheme
     */
    @Parcelize
    public data class Classic(val orderId: OrderId) : PaymentType
}
