package com.yandex.pay.core.analytics.api.errors

import kotlin.time.Duration

/**
 * Errors reported to the error monitoring. The title is "[errorTypeName] - titleDetails", and
 * exception, when present, goes with the report.
 */
sealed class RtmError {

    abstract val errorTypeName: String

    abstract val titleDetails: String

    open val exception: Throwable?
        get() = null

    /**
     * An unexpected exception, with optional details and any additional data.
     */
    data class Exception(
        override val exception: Throwable,
        val details: String? = null,
        val additional: Any? = null,
    ) : RtmError() {
        override val errorTypeName: String = "Exception"
        override val titleDetails: String
            get() = details ?: exception.javaClass.simpleName
    }

    /**
     * An error event reported by the bank SDK, named as the event with its params.
     */
    data class BankSdkError(
        val name: String,
        val params: Map<String, String>,
    ) : RtmError() {
        override val errorTypeName: String = "BankSdk"
        override val titleDetails: String
            get() = if (params.isEmpty()) name else "$name $params"
    }

    /**
     * A state the SDK logic does not expect.
     */
    data class Logic(
        val details: String,
    ) : RtmError() {
        override val errorTypeName: String = "Logic"
        override val titleDetails: String
            get() = details
    }

    /**
     * A failed payment transaction.
     */
    data class Transaction(
        override val exception: Throwable?,
        val details: String,
        val additional: Any? = null,
    ) : RtmError() {
        override val errorTypeName: String = "Transaction"
        override val titleDetails: String
            get() = details
    }

    /**
     * A failed network request. Code, details and request id are known only for some failures.
     */
    data class Network(
        val requestName: String,
        val requestDuration: Duration,
        val statusCode: Int?,
        val details: String?,
        val requestId: String?,
        override val exception: Throwable?,
    ) : RtmError() {
        override val errorTypeName: String = "Network"
        override val titleDetails: String
            get() = buildString {
                append(requestName)
                statusCode?.let { append(", code: ").append(it) }
                details?.let { append(", ").append(it) }
                requestId?.let { append(", requestId: ").append(it) }
            }
    }
}
