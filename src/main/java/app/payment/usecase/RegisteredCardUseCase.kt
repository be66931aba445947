/*
 * Loads the user's registered cards from the repository, passing the auth token (empty when null)
 * and the cached user's id, both read fresh on each call.
 */
package app.payment.usecase

import auth.GetAuthTokenUseCase
import app.payment.api.GetCardsWithUserDataUseCase
import repository.PaymentCardRepository
import profileusecases.GetCachedUserDataUseCase

class RegisteredCardUseCase(
    private val paymentCardRepository: PaymentCardRepository,
    private val authTokenUseCase: GetAuthTokenUseCase,
    private val cachedUserDataUseCase: GetCachedUserDataUseCase
) : GetCardsWithUserDataUseCase {
    override fun invoke() =
        paymentCardRepository.loadRegisteredCard(
            token = authTokenUseCase().orEmpty(),
            userId = cachedUserDataUseCase().id
        )
}
