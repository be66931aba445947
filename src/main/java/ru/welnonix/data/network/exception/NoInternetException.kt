/*
 * Represents the no-internet server error, with its code fixed from ServerErrorType.NO_INTERNET
 * and both messages defaulting to empty so it can be built without arguments; only errorMessage is
 * passed up to NetworkException.
 */
package ru.welnonix.data.network.exception

class NoInternetException(
        override val errorMessage: String = "",
        override val additionalErrorMessage: String = ""
) : NetworkException(
        errorCode = ServerErrorType.NO_INTERNET.code,
        errorMessage = errorMessage) {


        /**
         * Equality depends only on the two messages, so separately created instances with matching
         * text compare equal.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NoInternetException) return false

                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                result = 31 * result + additionalErrorMessage.hashCode()
                return result
        }

        override fun toString(): String {
                return "NoInternetException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
