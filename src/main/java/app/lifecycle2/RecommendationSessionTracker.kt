/*
 * Sends a recommendation session-started event with the current cart items on every lifecycle
 * start, and again each time the launch-session interactor emits while started. onStart clears the
 * stored launch sessions, sends one event, then subscribes to session emissions. onStop disposes
 * both subscriptions. Each send disposes the previous one first, so at most one send is in flight.
 */
package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks2.ItemsProvider
import app.feature.interactor.LaunchSessionInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.RecommendationEventsInteractor

class RecommendationSessionTracker(
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val getCartItemsUseCase: ItemsProvider,
) : DefaultLifecycleObserver {

    private var launchSubscription: Disposable? = null
    private var sessionSubscription: Disposable? = null

    private fun restartSession() {
        launchSessionInteractor.clearSessions()
        sendSessionStarted()
    }

    private fun sendSessionStarted() {
        sessionSubscription?.dispose()
        // doOnError logs a failure and the empty error handler then swallows it, so a failed send
        // does not reach the default RxJava error handler.
        sessionSubscription = recommendationEventsInteractor.sendNewSessionStarted(
            orderItems = getCartItemsUseCase()
        ).observeOn(AndroidSchedulers.mainThread())
              .doOnError(Logger::e)
              .subscribe({}, {})
    }

    private fun observeLaunchSession() {
        // The guard stops a second subscription if onStart repeats without onStop; onStop sets the
        // field back to null, so the next start subscribes again.
        if (launchSubscription != null) return
        launchSubscription = launchSessionInteractor.observeSessions()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLaunchSessionEmitted() }, Logger::e
            )
    }

    private fun onLaunchSessionEmitted() {
        sendSessionStarted()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        restartSession()
        observeLaunchSession()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        launchSubscription?.dispose()
        launchSubscription = null
        sessionSubscription?.dispose()
    }
}
