/*
 * Holds the immutable state for a failed payment result: which error content to show, whether the
 * accessory area is loading or showing content, the session id, and optional repeat-payment data.
 */
package com.yandex.pay.presentation.features.paymentflow.result.fail

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

internal data class PaymentResultFailState(
    val contentState: ContentState,
    val accessoryState: AccessoryState,
    val sessionId: String,
    val repeatPaymentContract: PaymentResultItem.RepeatPayment?,
    val repeatPaymentContent: RepeatPaymentContent? = null,
) {
    enum class ContentState {
        UNKNOWN_ERROR,
        REPEAT_PAYMENT_ERROR,
        ERROR_LOADING,
    }

    enum class AccessoryState {
        LOADING,
        CONTENT,
    }

    /**
     * The amount is held as a String next to its currency code, and splitPlan defaults to null
     * when none is given.
     */
    data class RepeatPaymentContent(
        val currencyCode: CurrencyCode,
        val payAmount: String,
        val splitPlan: SplitPlan? = null,
    )

    companion object {
        /**
         * Starting state, with the error content and accessory both still loading and both
         * repeat-payment fields null.
         */
        val DEFAULT_STATE = PaymentResultFailState(
            contentState = ContentState.ERROR_LOADING,
            accessoryState = AccessoryState.LOADING,
            sessionId = "",
            repeatPaymentContract = null,
            repeatPaymentContent = null,
        )
    }
}
