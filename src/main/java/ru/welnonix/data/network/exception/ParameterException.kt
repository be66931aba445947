/*
 * Represents the parameter server error with a fixed code from ServerErrorType and a single
 * message, which alone decides equality, hash and text form.
 */
package ru.welnonix.data.network.exception

class ParameterException(
        override val errorMessage: String
) : NetworkException(
        errorCode = ServerErrorType.PARAMETER.code,
        errorMessage = errorMessage) {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ParameterException) return false

                if (errorMessage != other.errorMessage) return false

                return true
        }

        override fun hashCode(): Int {
                // Matches equals, which also looks only at errorMessage, so equal instances always
                // share a hash.
                return errorMessage.hashCode()
        }

        override fun toString(): String {
                return "ParameterException(errorMessage=$errorMessage)"
        }
}
