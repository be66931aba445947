/*
 * Enumerates operation states read from a lowercase status string.
 */
package com.yandex.pay.core.network.models.operation

enum class OperationStatus {
    PENDING,
    FINISHED,
    FAILED,
    SKIPPED;

    companion object {
        /**
         * The match is exact and case-sensitive, so "Pending" or any unknown text returns null
         * instead of throwing.
         */
        fun from(s: String) = when (s) {
            "pending" -> PENDING
            "finished" -> FINISHED
            "failed" -> FAILED
            "skipped" -> SKIPPED
            else -> null
        }
    }
}
