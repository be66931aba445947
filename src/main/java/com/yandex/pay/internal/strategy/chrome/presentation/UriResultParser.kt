/*
 * Maps the query parameters of a result link to a YPayResult. The "result" parameter selects
 * success, failure or cancellation, and the optional metadata parameter is attached to every
 * outcome except cancellation.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import android.net.Uri
import com.yandex.pay.Metadata
import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult

/**
 * Converts a result link to [YPayResult].
 */
internal object UriResultParser {

    private const val METADATA_KEY = "metadata"
    private const val STATUS_KEY = "result"
    private const val ORDER_ID_KEY = "orderId"

    private const val SUCCESS_STATUS = "success"
    private const val FAILURE_STATUS = "failure"
    private const val CANCEL_STATUS = "cancel"
    private const val ABORT_STATUS = "abort"
    private const val ERROR_STATUS = "error"

    fun convertResult(data: Uri): YPayResult {
        // Read before the status so that the success branch and every failure branch can carry it.
        val metadata: Metadata? = data.getQueryParameter(METADATA_KEY)?.let { Metadata(it) }
        // A missing or unrecognised status falls through to the last branch and is reported as
        // "incorrect payment url".
        return when (data.getQueryParameter(STATUS_KEY)) {
            SUCCESS_STATUS -> {
                val orderId = data.getQueryParameter(ORDER_ID_KEY)
                // A success link without an orderId is reported as a failure, not a success.
                if (orderId != null) {
                    YPayResult.Success(orderId = OrderId(orderId), metadata = metadata)
                } else {
                    YPayResult.Failure("failed to parse order ID", metadata)
                }
            }
            FAILURE_STATUS, ERROR_STATUS -> YPayResult.Failure("transaction error", metadata)
            CANCEL_STATUS, ABORT_STATUS -> YPayResult.Cancelled
            else -> YPayResult.Failure("incorrect payment url", metadata)
        }
    }
}
