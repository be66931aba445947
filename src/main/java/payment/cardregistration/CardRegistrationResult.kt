/*
 * Holds the three outcomes of registering a payment card: success with its info, failure with a
 * throwable, or cancellation. It is Serializable.
 */
package payment.cardregistration

import java.io.Serializable

import ru.welnonix.domain.model.payment.card.CardRegistrationInfo

sealed class CardRegistrationResult : Serializable {

    data class Success(val cardRegistrationInfo: CardRegistrationInfo) : CardRegistrationResult()
    data class Error(val error: Throwable) : CardRegistrationResult()
    data object Cancel : CardRegistrationResult()
}
