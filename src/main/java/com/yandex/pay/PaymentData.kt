package com.yandex.pay

import android.os.Parcelable
import com.yandex.pay.core.utils.annotation.PublicApi
import kotlinx.parcelize.Parcelize

@PublicApi
public sealed interface PaymentData : Parcelable {

    /**
     * metadata defaults to null, so only paymentUrl is required.
     */
    @Parcelize
    public data class PaymentUrlFlowData(
        val paymentUrl: String,
        val metadata: Metadata? = null,
    ) : PaymentData

    /**
     * A cart built in the app, paid in the given currency the way [paymentType] says.
     */
    @Parcelize
    public data class CartFlowData(
        val cart: PaymentCart,
        val currencyCode: CurrencyCode,
        val paymentType: PaymentType,
        val metadata: Metadata? = null,
    ) : PaymentData
}
