/*
 * Represents the expired promo code server error, with its code fixed from ServerErrorType and the
 * Callback interface implemented alongside NetworkException. Equality, hashing and text form all
 * rest on the two messages, of which only errorMessage reaches the parent.
 */
package ru.welnonix.data.network.exception

import promocode.Callback

class PromocodeIsExpiredException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
)
        : NetworkException(ServerErrorType.PROMOCODE_IS_EXPIRED_CODE.code, errorMessage),
        Callback {

        /**
         * Compares by class and both messages, not by error code, which is the same for every
         * instance.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromocodeIsExpiredException) return false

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
                return "PromocodeIsExpiredException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
