/*
 * Declares a sealed amount error whose single shown case, NegativeAmount, carries a fixed message.
 */
package com.yandex.pay.core.finances.exceptions

sealed class AmountException(override val message: String) : Exception(message) {
    class NegativeAmount : AmountException("All financial amounts should be bigger than zero")
}
