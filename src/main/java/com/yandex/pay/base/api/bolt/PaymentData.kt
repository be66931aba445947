package com.yandex.pay.base.api.bolt

import android.os.Parcelable
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.Metadata
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

/**
 * What is paid: an order the merchant created behind a payment link, or a cart built in the app.
 */
@BaseApi
sealed interface PaymentData : Parcelable {

    @Parcelize
    data class PaymentUrlFlowData(
        val paymentUrl: String,
        val metadata: Metadata? = null,
    ) : PaymentData

    @Parcelize
    data class CartFlowData(
        val cart: PaymentCart,
        val currencyCode: CurrencyCode,
        val paymentType: PaymentType,
        val metadata: Metadata? = null,
    ) : PaymentData
}
