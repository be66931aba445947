/*
 * Sends a client message to the server through the repository's logClientError, passing the
 * current auth token with null replaced by an empty string.
 */
package app.sse.connection

import app.obrivik.CompletableStringFactory
import io.reactivex.Completable
import auth.GetAuthTokenUseCase
import repository.OrderRequest

class LogSseEventsToServerUseCaseImpl(
    private val sseRepository: OrderRequest,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : CompletableStringFactory {

    override fun invoke(message: String): Completable {
        return sseRepository.logClientError(message, getAuthTokenUseCase().orEmpty())
    }
}
