/*
 * Represents the promo code failure server error, taking its code from
 * ServerErrorType.PROMOCODE_FAUL_CODE and implementing Callback as well as extending
 * NetworkException. Only errorMessage goes to the parent; the nullable additional message is used
 * here for equality, hashing and text.
 */
package ru.welnonix.data.network.exception

import promocode.Callback

class PromocodeFaulException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
)
        : NetworkException(ServerErrorType.PROMOCODE_FAUL_CODE.code, errorMessage),
        Callback {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromocodeFaulException) return false

                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                result = 31 * result + (additionalErrorMessage?.hashCode() ?: 0)
                return result
        }

        /**
         * Text form lists both messages; a null additional message prints as null.
         */
        override fun toString(): String {
                return "PromocodeFaulException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
