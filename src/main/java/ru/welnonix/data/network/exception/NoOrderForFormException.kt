/*
 * Represents the no-order-for-form server error and passes its fixed code and both messages up to
 * NetworkException, with both messages required. Equality, hashing and text form use the two
 * messages only.
 */
package ru.welnonix.data.network.exception

class NoOrderForFormException(
        override val errorMessage: String,
        override val additionalErrorMessage: String
) : NetworkException(ServerErrorType.NO_ORDER_FOR_FORM.code, errorMessage, additionalErrorMessage) {


        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NoOrderForFormException) return false

                if (errorMessage != other.errorMessage) return false
                if (additionalErrorMessage != other.additionalErrorMessage) return false

                return true
        }

        /**
         * Combines the two hashes with the factor 31: messages "a" (97) and "b" (98) give 31 * 97
         * + 98 = 3105.
         */
        override fun hashCode(): Int {
                var result = errorMessage.hashCode()
                result = 31 * result + additionalErrorMessage.hashCode()
                return result
        }

        override fun toString(): String {
                return "NoOrderForFormException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
