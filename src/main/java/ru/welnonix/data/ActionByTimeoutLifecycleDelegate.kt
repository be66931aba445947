/*
 * Runs an action once, on the Android main thread, after a fixed delay counted from the
 * lifecycle's ON_CREATE event, unless ON_DESTROY comes first. The pending timer is the delegate's
 * only state. On destroy, the delegate disposes the timer and detaches itself from the lifecycle.
 */
package ru.welnonix.data

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.welnonix.common.logging.local.Logger

class ActionByTimeoutLifecycleDelegate(
    private val timeoutMillis: Long,
    private val action: () -> Unit
) : LifecycleEventObserver {
    /**
     * Starts as an empty disposable, so ON_DESTROY arriving without an earlier ON_CREATE disposes
     * nothing.
     */
    private var subscription: Disposable = Disposables.empty()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // A timer or action error goes to Logger::e instead of being thrown.
                subscription = Single.timer(timeoutMillis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { action() },
                        Logger::e,
                    )
            }
            Lifecycle.Event.ON_DESTROY -> {
                subscription.dispose()
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
