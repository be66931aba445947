/*
 * Keeps a server-sent-events connection in step with the lifecycle, the user's authorization and
 * network availability. onResume starts network, auth and event observers and tries to connect. A
 * connection opens only for an authorized user, and it is retried when the network comes up or
 * auth turns true. Losing auth or stopping disconnects, and onDestroy disposes every chain. Each
 * Rx chain has its own Disposable and starts only while the previous one is disposed, so repeated
 * triggers don't stack subscriptions.
 */
package sse

import auth.IsUserAuthorizedUseCase
import auth.ObserveUserAuthStateUseCase
import network.AppNetworkManager as NetworkManager
import rx.observeOnMain
import rx.subscribeOnIo
import app.obrivik.CompletableProviderA as ConnectSseUseCase
import app.obrivik.CompletableProviderB as DisconnectSseUseCase
import app.obrivik.CompletableStringFactory as LogSseEventsUseCase
import app.obrivik.ObservableProvider as ObserveSseEventsUseCase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.domain.model.sse.SseEvent
import ru.welnonix.domain.model.sse.SseEventType
import ru.welnonix.domain.model.sse.SseStatus

class SseTracker(
    private val connectSseUseCase: ConnectSseUseCase,
    private val diconnectSseUseCase: DisconnectSseUseCase,
    private val observeSseEventsUseCase: ObserveSseEventsUseCase<SseEvent>,
    private val logSseEventsToServerUseCase: LogSseEventsUseCase,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val networkManager: NetworkManager,
): DefaultLifecycleObserver {

    /**
     * All handles start disposed, so each guard's first isDisposed check passes and the first call
     * subscribes.
     */
    private var connectDisposable: Disposable = Disposables.disposed()
    private var disconnectDisposable: Disposable = Disposables.disposed()
    private var logDisposable: Disposable = Disposables.disposed()
    private var eventsDisposable: Disposable = Disposables.disposed()
    private var authDisposable: Disposable = Disposables.disposed()
    private var networkDisposable: Disposable = Disposables.disposed()

    private fun connectSse() {
        Logger.d("14390: connectSse connectDisposable.isDisposed - ${connectDisposable.isDisposed}")
        // While a connect is in flight, later calls from the network, auth or resume paths are
        // ignored.
        if (connectDisposable.isDisposed) {
            connectDisposable = isUserAuthorizedUseCase()
                .flatMapCompletable { isAuthorized ->
                    if (isAuthorized) {
                        connectSseUseCase()
                    } else {
                        // An unauthorized user completes at once without opening a connection.
                        Completable.complete()
                    }
                }
                .subscribeOnIo()
                .doOnTerminate {
                    Logger.d("14390: connectSse doOnTerminate")
                    // Disposing on completion or error reopens the guard, so the next trigger can
                    // connect again.
                    connectDisposable.dispose()
                }
                .subscribe(
                    {
                        Logger.d("14390: connectSse subscribe")
                    },
                    { t ->
                        Logger.d("14390: connectSse throwable - $t")
                        Logger.e(t)
                        RemoteLogger.recordException(t)
                    }
                )
        }
    }

    private fun disconnectSse() {
        if (disconnectDisposable.isDisposed) {
            // Uses the same guard pattern as connectSse: an in-flight disconnect absorbs later
            // calls.
            disconnectDisposable = diconnectSseUseCase()
                .subscribeOnIo()
                .doOnTerminate {
                    disconnectDisposable.dispose()
                }
                .subscribe(
                    {},
                    { t ->
                        Logger.e(t)
                        RemoteLogger.recordException(t)
                    }
                )
        }
    }

    private fun logEventToServer(message: String) {
        // While one upload is running, a new message is dropped rather than queued.
        if (logDisposable.isDisposed) {
            logDisposable = logSseEventsToServerUseCase(message)
                .subscribeOnIo()
                .doOnTerminate {
                    logDisposable.dispose()
                }
                .subscribe(
                    {},
                    { t ->
                        Logger.e(t)
                    }
                )
        }
    }

    private fun startNetworkObserver() {
        //protection against re-subscribe
        if (networkDisposable.isDisposed) {
            // Only true emissions pass the filter, and each one triggers a connect attempt that
            // the connect guard may absorb.
            networkDisposable = networkManager.observeConnection(false)
                .observeOnMain()
                .filter { it }
                .subscribe {
                    Logger.d("14390: SseTracker startNetworkAvailabilityObserver true")
                    connectSse()
                }
        }
    }

    private fun observeSseEvents() {
        if (eventsDisposable.isDisposed) {
            eventsDisposable = observeSseEventsUseCase()
                .observeOnMain()
                .subscribe(
                    {
                        // Notifications are checked first, and their payload or an empty string is
                        // sent. For other events, only ERROR and CLOSED_BY_SERVER statuses are
                        // logged, and the rest are ignored.
                        if (it.data?.event == SseEventType.NOTIFICATION) {
                            logEventToServer(it.data?.data.orEmpty())
                        } else if (it.status == SseStatus.ERROR) {
                            logEventToServer("connection error")
                        } else if (it.status == SseStatus.CLOSED_BY_SERVER) {
                            logEventToServer("connection lost")
                        }
                    },
                    { t ->
                        Logger.e(t)
                        RemoteLogger.recordException(t)
                    }
                )
        }
    }

    private fun observeUserAuthState() {
        if (authDisposable.isDisposed) {
            authDisposable = observeUserAuthStateUseCase()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(
                    { b1 ->
                        Logger.d("14390: observeUserAuthStateUseCase $b1")
                        // False disconnects and true connects, so a login while the app is resumed
                        // opens the stream without waiting for another resume.
                        if (!b1) {
                            disconnectSse()
                        } else if (b1) {
                            connectSse()
                        }
                    },
                    { t ->
                        Logger.e(t)
                    }
                )
        }
    }

    /**
     * Disposes all six chains, which also cancels any pending connect, disconnect or log upload.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        connectDisposable.dispose()
        disconnectDisposable.dispose()
        logDisposable.dispose()
        eventsDisposable.dispose()
        authDisposable.dispose()
        networkDisposable.dispose()
    }

    /**
     * The guards make repeated resumes harmless. The direct connectSse call overlaps with the
     * observers' triggers and is absorbed by the connect guard.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.d("14390: SseTracker onStart")
        startNetworkObserver()
        observeUserAuthState()
        observeSseEvents()
        connectSse()
    }

    /**
     * Only the connection is closed here. The network and auth observers stay subscribed until
     * onDestroy, so their events can still reconnect while stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        disconnectSse()
    }

}
