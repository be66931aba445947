/*
 * Opens the server-sent events connection unless the first observed event already reports it
 * connected, then waits for the stream to report the outcome. Each attempt calls connect on the
 * repository and takes the first open or error status from the event stream. An error status
 * cancels the connection and fails the attempt. Failed attempts are retried, and a final failure
 * is logged to the server and swallowed, so only a successful open is logged as such.
 */
package app.sse.connection

import app.obrivik.CompletableProviderA
import app.obrivik.CompletableStringFactory
import app.obrivik.ObservableProvider
import auth.GetAuthTokenUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import ru.welnonix.common.error.exception.sse.SseAlreadyConnectedException
import ru.welnonix.common.error.exception.sse.SseConnectionOpenErrorException
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.sse.SseEvent
import ru.welnonix.domain.model.sse.SseStatus
import repository.OrderRequest

class ConnectSseUseCaseImpl(
    private val repository: OrderRequest,
    private val observeSseEventsUseCase: ObservableProvider<SseEvent>,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val logSseEventsToServerUseCase: CompletableStringFactory
) : CompletableProviderA {

    /**
     * If the event stream ends without emitting anything, the result completes without trying to
     * connect.
     */
    override fun invoke(): Completable =
        observeSseEventsUseCase().firstElement().flatMapCompletable { connectFlow(it) }

    private fun connectFlow(it: SseEvent): Completable{
        return if (it.status.isConnected) {
            Completable.error(SseAlreadyConnectedException())
        } else {
            // The retry resubscribes from connect onward, giving up to six attempts. After that,
            // the error becomes a CONNECTION_ERROR event that the later filter drops, so the
            // Completable completes normally instead of failing.
            repository
                .connect(getAuthTokenUseCase().orEmpty())
                .andThen(observeSseEventsUseCase())
                .filter { isConnectionResult(it) }
                .firstOrError()
                .flatMap { handleConnectionStatus(it) }
                .retry(5L)
                .onErrorResumeNext { onConnectionError(it)}
                .filter { isConnectionOpen(it) }
                .flatMapCompletable { logConnectionOpen(it) }
        }
    }

    private fun isConnectionResult(event: SseEvent): Boolean {
        Logger.d("14390: ConnectSseUseCase filter $event")
        return listOf(SseStatus.CONNECTION_OPEN, SseStatus.CONNECTION_ERROR).contains(event.status)
    }

    private fun handleConnectionStatus(event: SseEvent): SingleSource<SseEvent> {
        Logger.d("14390: ConnectSseUseCase flatMap $event")
        return if (event.status == SseStatus.CONNECTION_ERROR)
            repository.cancel().onErrorComplete()
                .andThen(Single.error(SseConnectionOpenErrorException()))
        else Single.just(event)
    }

    private fun onConnectionError(it: Throwable): SingleSource<SseEvent> {
        Logger.d("14390: ConnectSseUseCase onErrorResumeNext $it")
        // If the log call fails, cancel is skipped, because onErrorComplete covers both steps.
        return logSseEventsToServerUseCase("connection error")
            .andThen(repository.cancel())
            .onErrorComplete()
            .toSingleDefault(SseEvent(SseStatus.CONNECTION_ERROR))
    }

    private fun isConnectionOpen(event: SseEvent): Boolean {
        Logger.d("14390: ConnectSseUseCase filter after retry $event")
        return event.status == SseStatus.CONNECTION_OPEN
    }

    private fun logConnectionOpen(it: SseEvent): Completable {
        Logger.d("14390: ConnectSseUseCase flatMapCompletable")
        return logSseEventsToServerUseCase("connection open")
    }
}
