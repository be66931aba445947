/*
 * Represents the blocked promo code server error as a NetworkException with a fixed code that also
 * implements Callback. Its two messages, the second nullable, decide equality and hash, and only
 * the first is passed to the parent constructor.
 */
package ru.welnonix.data.network.exception

import promocode.Callback

class PromocodeIsBlockedException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
)
        : NetworkException(ServerErrorType.PROMOCODE_IS_BLOCKED_CODE.code, errorMessage),
        Callback {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromocodeIsBlockedException) return false

                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        /**
         * Messages "a" and "b" give 31 * 97 + 98 = 3105; with a null second message the result is
         * 3007.
         */
        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                result = 31 * result + (additionalErrorMessage?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "PromocodeIsBlockedException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
