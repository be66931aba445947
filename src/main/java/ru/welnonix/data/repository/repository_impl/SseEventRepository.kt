/*
 * Acts as the OkHttp server-sent-event listener for the order connection and turns every callback
 * into an SseEvent pushed to a BehaviorSubject. The subject starts at status NONE and replays the
 * latest event to new observers. connect hands this object to the remote source as its listener,
 * so the callbacks below fire only for a connection opened that way. cancel and onFailure both
 * read the last status to decide how a closure is reported, so the subject also serves as the
 * connection state. Client errors are sent separately through the error log source.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.net.SocketException
import app.sse.SseRemoteDataSource
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.joda.time.DateTime
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.model.log.ApplicationErrorModel
import ru.welnonix.data.network.source.ErrorLogRemoteDataSource
import ru.welnonix.domain.model.sse.SseEvent
import ru.welnonix.domain.model.sse.SseEventData
import ru.welnonix.domain.model.sse.SseEventType
import ru.welnonix.domain.model.sse.SseStatus
import repository.OrderRequest

class SseEventRepository(
    private val serverType: ServerType,
    private val remoteDataSource: SseRemoteDataSource,
    private val loggingDataSource: ErrorLogRemoteDataSource
) : EventSourceListener(), OrderRequest {

    private val eventsSubject: BehaviorSubject<SseEvent> =
        BehaviorSubject.createDefault(SseEvent(status = SseStatus.NONE))

    override fun connect(token: String): Completable {
        return remoteDataSource.connect(eventSourceListener = this, token = token)
    }

    override fun logClientError(message: String, token: String): Completable {
        val client = "200"
        val service = "api/v1/sse"
        val os = "10.82.0.g"

        // The timestamp is the current local time with its zone offset, in the pattern shown. The
        // other model fields are fixed strings.
        val date = DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
        val model = ApplicationErrorModel(client, message, date, os, service, null)

        Logger.d("14390: logCLientError $message")
        return loggingDataSource.sendErrorLog(token, model)
    }

    override fun observeEvents(): Observable<SseEvent> = eventsSubject.hide()

    override fun cancel(): Completable {
        // Once the remote source finishes cancelling, a closure the server already reported stays
        // CLOSED_BY_SERVER, and any other prior status becomes CLOSED_BY_APP.
        return remoteDataSource.cancel()
            .doOnComplete {
                val status = eventsSubject.value?.status

                eventsSubject.onNext(
                    if (status == SseStatus.CLOSED_BY_SERVER) {
                        SseEvent(status = SseStatus.CLOSED_BY_SERVER)
                    } else {
                        SseEvent(status = SseStatus.CLOSED_BY_APP)
                    }
                )
            }
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
        Logger.d("14390: onOpen $eventSource: $eventSource")
        eventsSubject.onNext(SseEvent(status = SseStatus.CONNECTION_OPEN))
    }

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        Logger.d("14390: onClosed: $eventSource")
        eventsSubject.onNext(SseEvent(status = SseStatus.CLOSED_BY_SERVER))
    }

    override fun onEvent(eventSource: EventSource, id: String?, event: String?, data: String) {
        super.onEvent(eventSource, id, event, data)
        Logger.d("14390: onEvent $eventSource: id - $id, data - $data, event - $event")
        eventsSubject.onNext(
            SseEvent(
                status = SseStatus.SUCCESS,
                data = SseEventData(id = id.orEmpty(), event = SseEventType.getBy(event?.trim().orEmpty()), data = data)
            )
        )
    }

    /**
     * An app-side cancel is recognised by exact, case-sensitive messages: "Socket closed" on a
     * SocketException outside prod, and "stream was reset: CANCEL" on a StreamResetException on
     * prod. Both map to CLOSED_BY_APP. A StreamResetException with INTERNAL_ERROR maps to
     * CLOSED_BY_SERVER on any server. A message worded differently falls through to the error
     * branch.
     */
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        super.onFailure(eventSource, t, response)
        Logger.e(t, null)
        Logger.d("14390: onFailure $eventSource: Throwable - $t ${t?.message}, Response - $response")
        // A connection cancelled by the app surfaces as a different exception depending on the server type
        when {
            ((serverType !is ServerType.ProdType) && (t is SocketException) && t.message.equals(
                "Socket closed",
                ignoreCase = false
            )) || ((serverType is ServerType.ProdType) && (t is StreamResetException) && t.message.equals(
                "stream was reset: CANCEL",
                ignoreCase = false
            )) -> eventsSubject.onNext(SseEvent(status = SseStatus.CLOSED_BY_APP))

            (t is StreamResetException) && t.message.equals(
                "stream was reset: INTERNAL_ERROR",
                ignoreCase = false
            ) -> eventsSubject.onNext(SseEvent(status = SseStatus.CLOSED_BY_SERVER))

            else -> {
                // Any other failure is classed by the last status: ERROR if that status reports
                // isConnected, otherwise CONNECTION_ERROR. A null throwable gives an empty error
                // message.
                if (eventsSubject.value?.status?.isConnected == true) {
                    eventsSubject.onNext(SseEvent(status = SseStatus.ERROR, errorMessage = t?.message.orEmpty()))
                } else {
                    eventsSubject.onNext(SseEvent(status = SseStatus.CONNECTION_ERROR, errorMessage = t?.message.orEmpty()))
                }
            }
        }
    }

}
