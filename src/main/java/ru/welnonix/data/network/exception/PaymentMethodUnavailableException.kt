/*
 * Represents the unavailable-payment-method server error with a fixed code from ServerErrorType;
 * only errorMessage is handed to NetworkException, while the optional additional message is kept
 * here.
 */
package ru.welnonix.data.network.exception

class PaymentMethodUnavailableException(
        override val errorMessage: String,
        override val additionalErrorMessage: String?
) : NetworkException(
        errorCode = ServerErrorType.PAYMENT_METHOD_UNAVAILABLE.code,
        errorMessage = errorMessage) {

        /**
         * Because the class is final, the is-check admits only this exact type; both messages must
         * match, and two null additional messages count as equal.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentMethodUnavailableException) return false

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
                return "PaymentMethodUnavailableException(errorMessage=$errorMessage, additionalErrorMessage=$additionalErrorMessage)"
        }
}
