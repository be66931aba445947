/*
 * Starts card registration by handing the repository the auth token, the registration type and the
 * acquiring type that the acquiring use case resolves for that same type.
 */
package app.payment.usecase

import auth.GetAuthTokenUseCase
import app.payment.api.GetAcquiringTypeUseCase
import app.payment.api.RegisterCardUseCase
import repository.PaymentCardRepository
import ru.welnonix.domain.model.payment.card.CardRegistrationType

class CardRegistrationUseCase(
    private val paymentCardRepository: PaymentCardRepository,
    private val authTokenUseCase: GetAuthTokenUseCase,
    private val acquiringTypeUseCase: GetAcquiringTypeUseCase
) : RegisterCardUseCase {

    override fun execute(
        cardRegistrationType: CardRegistrationType
    ) =
        paymentCardRepository.registerCard(
            authTokenUseCase().orEmpty(),
            cardRegistrationType = cardRegistrationType,
            acquiringTypeUseCase.resolve(cardRegistrationType)
        )
}
