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
}
