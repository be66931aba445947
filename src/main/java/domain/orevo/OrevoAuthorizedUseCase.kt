/*
 * Fetches the Orevo link from the repository using the current auth token.
 */
package domain.orevo

import auth.GetAuthTokenUseCase

import io.reactivex.Single

import orevo.GetOrevoLinkUseCase

import repository.OrevoRepository

class OrevoAuthorizedUseCase(
    private val orevoRepository: OrevoRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : GetOrevoLinkUseCase {
    override operator fun invoke(): Single<String> {
        // A null token is sent as an empty string rather than stopping the request.
        val authToken = getAuthTokenUseCase.invoke().orEmpty()
        return orevoRepository.fetchOrevoInfo(authToken)
    }
}
