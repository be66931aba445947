package app.sse.connection

import app.obrivik.ObservableProvider
import io.reactivex.Observable
import ru.welnonix.domain.model.sse.SseEvent
import repository.OrderRequest

class ObserveSseEventsUseCaseImpl(
    private val repository: OrderRequest
) : ObservableProvider<SseEvent> {

    /**
     * Each call goes straight to repository.observeEvents(); nothing is cached here.
     */
    override fun invoke(): Observable<SseEvent> = repository.observeEvents()
}
