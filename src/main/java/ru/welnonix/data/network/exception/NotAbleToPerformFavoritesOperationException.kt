/*
 * Represents the server error for a favorites operation that cannot be done, with a fixed code
 * from ServerErrorType; only errorMessage goes to NetworkException. The additional message may be
 * null, and equality, hashing and text form handle that case.
 */
package ru.welnonix.data.network.exception

class NotAbleToPerformFavoritesOperationException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
) : NetworkException(
        errorCode = ServerErrorType.NOT_ABLE_TO_PERFORM_FAVORITES_OPERATION.code,
        errorMessage = errorMessage) {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NotAbleToPerformFavoritesOperationException) return false

                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                // A null additional message counts as hash 0, so errorMessage "a" alone yields 31
                // * 97 = 3007.
                result = 31 * result + (additionalErrorMessage?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "NotAbleToPerformFavoritesOperationException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
