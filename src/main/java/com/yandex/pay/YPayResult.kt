package com.yandex.pay

import android.os.Parcelable
import com.yandex.pay.core.utils.annotation.PublicApi
import kotlinx.parcelize.Parcelize

/**
 * Represents possible result of Y.Pay operation.
 * */
@PublicApi
public sealed interface YPayResult : Parcelable {
    /**
     * Represents successful payment.
     *
     * @property [orderId] An order identifier.
     * @property [metadata] Optional metadata.
     * */
    @Parcelize
    public data class Success(val orderId: OrderId, val metadata: Metadata?) : YPayResult

    /**
     * Represents cancelled payment.
     * */
    @Parcelize
    public data object Cancelled : YPayResult

    /**
     * Represents failed payment.
     *
     * @property [errorMsg] Error message describing the failure.
     * @property [metadata] Optional metadata.
     * */
    @Parcelize
    public data class Failure(val errorMsg: String, val metadata: Metadata?) : YPayResult
}
