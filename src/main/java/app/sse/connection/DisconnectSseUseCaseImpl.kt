/*
 * Closes the server-sent events connection and logs the closing to the server, failing when the
 * stream reports it is already closed.
 */
package app.sse.connection

import app.obrivik.CompletableProviderB
import app.obrivik.CompletableStringFactory
import app.obrivik.ObservableProvider
import io.reactivex.CompletableSource
import io.reactivex.Completable
import ru.welnonix.common.error.exception.sse.SseAlreadyClosedException
import ru.welnonix.domain.model.sse.SseEvent
import repository.OrderRequest

class DisconnectSseUseCaseImpl(
    private val repository: OrderRequest,
    private val observeSseEventsUseCase: ObservableProvider<SseEvent>,
    private val logSseEventsToServerUseCase: CompletableStringFactory
) : CompletableProviderB {

    override fun invoke(): Completable {
        // Handles every emitted event, not just the first, and completes only when the event
        // stream completes. An error from any event ends it.
        return observeSseEventsUseCase().flatMapCompletable { disconnect(it) }
    }

    private fun disconnect(it: SseEvent): CompletableSource {
        return if (it.status.isConnected) {
            repository.cancel().andThen(logSseEventsToServerUseCase("connection closed"))
        } else {
            Completable.error(SseAlreadyClosedException())
        }
    }
}
