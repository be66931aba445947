/*
 * Keeps the launch session and the recommendation tracking of cart items in step with the observed
 * lifecycle. On ON_START it updates the session id, restarts cart tracking, and subscribes once to
 * session id changes, and every emitted id restarts cart tracking. On ON_STOP both subscriptions
 * are disposed. Errors from either stream are only logged.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers

import io.reactivex.android.schedulers.AndroidSchedulers

import session.LaunchSessionInteractor

import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor

class SessionIdObserver(
    private val cartInteractor: CartInteractor,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : DefaultLifecycleObserver {

    /**
     * Null means no session subscription is active, and subscribeToLaunchSession relies on that to
     * avoid subscribing twice.
     */
    private var launchSessionDisposable: Disposable? = null
    private var cartItemsDisposable: Disposable? = null

    private fun resetSession() {
        launchSessionInteractor.updateSessionId()
        subscribeToCartItems()
    }

    private fun subscribeToCartItems() {
        // Disposing the previous stream first keeps at most one cart tracking subscription alive
        // across repeated restarts.
        cartItemsDisposable?.dispose()
        cartItemsDisposable = recommendationEventsInteractor.trackCartItems(cartInteractor.orderItems)
            .F(AndroidSchedulers.mainThread())
            .v(CartItemsErrorLogger())
            .subscribe()
    }

    private fun subscribeToLaunchSession() {
        if (launchSessionDisposable == null) {
            launchSessionDisposable = launchSessionInteractor.observeSessionId()
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::reloadSession, LaunchSessionErrorLogger())
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        resetSession()
        subscribeToLaunchSession()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        launchSessionDisposable?.dispose()
        // Reset so the next onStart can subscribe again.
        launchSessionDisposable = null
        cartItemsDisposable?.dispose()
    }

    /**
     * The emitted value is ignored, because any emission only restarts cart tracking.
     */
    private fun reloadSession(@Suppress("UNUSED_PARAMETER") ignored: Any) {
        subscribeToCartItems()
    }

    private class LaunchSessionErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Logger.e(p1)
        }
    }

    private class CartItemsErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Logger.e(p1)
        }
    }
}
