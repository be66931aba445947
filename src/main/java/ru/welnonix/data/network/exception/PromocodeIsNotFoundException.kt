/*
 * Represents the promo-code-not-found server error, extending NetworkException with a fixed code
 * and implementing Callback. The nullable additional message is stored only in this class and,
 * together with errorMessage, decides equality and hash.
 */
package ru.welnonix.data.network.exception

import promocode.Callback

class PromocodeIsNotFoundException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
)
        : NetworkException(ServerErrorType.PROMOCODE_IS_NOT_FOUND_CODE.code, errorMessage),
        Callback {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromocodeIsNotFoundException) return false

                // Both checks must pass; with Kotlin's != two null additional messages count as
                // equal.
                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                result = 31 * result + (additionalErrorMessage?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "PromocodeIsNotFoundException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
