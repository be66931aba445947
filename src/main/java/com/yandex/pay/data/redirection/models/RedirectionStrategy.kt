/*
 * Maps raw strategy strings onto known redirection strategies.
 */
package com.yandex.pay.data.redirection.models

internal enum class RedirectionStrategy {
    NATIVE,

    AM,

    /** Unsupported or unparsed strategy */
    UNKNOWN;

    companion object {
        fun fromString(rawStrategy: String): RedirectionStrategy =
            entries.firstOrNull { it.name == rawStrategy } ?: UNKNOWN
    }
}
