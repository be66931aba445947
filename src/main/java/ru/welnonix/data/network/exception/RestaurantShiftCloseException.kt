/*
 * Represents the server error for a closed restaurant shift, with a fixed code from
 * ServerErrorType and one message that decides equality, hashing and text form.
 */
package ru.welnonix.data.network.exception

class RestaurantShiftCloseException(
        override val errorMessage: String
) : NetworkException(
        errorCode = ServerErrorType.RESTAURANT_SHIFT_CLOSE.code,
        errorMessage = errorMessage) {

        /**
         * The same-reference check returns true at once; otherwise only the type and errorMessage
         * are compared.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RestaurantShiftCloseException) return false

                if (errorMessage != other.errorMessage) return false

                return true
        }

        override fun hashCode(): Int {
                return errorMessage.hashCode()
        }

        override fun toString(): String {
                return "RestaurantShiftCloseException(errorMessage=$errorMessage)"
        }
}
