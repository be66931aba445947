/*
 * Represents the already-used promo code server error as a NetworkException whose code comes from
 * ServerErrorType.PROMOCODE_IS_USED_CODE and which also implements Callback. Only errorMessage is
 * passed upward, and both messages drive equality, hashing and text form.
 */
package ru.welnonix.data.network.exception

import promocode.Callback

class PromocodeIsUsedException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
)
        : NetworkException(ServerErrorType.PROMOCODE_IS_USED_CODE.code, errorMessage),
        Callback {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromocodeIsUsedException) return false

                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        /**
         * The hash of a null additional message is taken as 0, so equal instances always hash
         * alike.
         */
        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                result = 31 * result + (additionalErrorMessage?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "PromocodeIsUsedException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
