/*
 * Represents the server error for a promo code that cannot be used, with a fixed code from
 * ServerErrorType and only errorMessage passed to NetworkException. It also implements Callback,
 * so it can be supplied wherever that type is expected.
 */
package ru.welnonix.data.network.exception

import promocode.Callback

class PromocodeCannotBeUsedException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
)
        : NetworkException(ServerErrorType.PROMOCODE_CANNOT_BE_USED_CODE.code, errorMessage),
        Callback {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromocodeCannotBeUsedException) return false

                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        /**
         * A null additional message contributes 0, which keeps the hash consistent with equals.
         */
        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                result = 31 * result + (additionalErrorMessage?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "PromocodeCannotBeUsedException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
