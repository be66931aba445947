/*
 * Error kinds a card can have; only ERROR_SYNCING_CARD makes a tap retry.
 */
package com.yandex.pay.core.widgets.plus.card

internal enum class PlusCardErrorType {
    ERROR_SYNCING_CARD,
    OTHER
}
