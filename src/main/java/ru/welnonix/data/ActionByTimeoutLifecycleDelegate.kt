package ru.welnonix.data

import A2.a_2
import C2.b_2
import C2.c_2
import E2.g_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.welnonix.common.logging.local.Logger

/**
 * Runs action once, timeoutMillis after ON_CREATE, unless ON_DESTROY arrives first. Timer errors
 * go to the log, not to action.
 */
class ActionByTimeoutLifecycleDelegate(
    private val timeoutMillis: Long,
    private val action: () -> Unit
) : LifecycleEventObserver {
    private var subscription: b_2 = c_2.b()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                subscription = Single.timer(timeoutMillis, TimeUnit.MILLISECONDS)
                    .observeOn(a_2.a())
                    .subscribe(
                        g_2 { action() },
                        Logger::e,
                    )
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Disposing cancels a timer still pending, so action cannot run after destroy.
                subscription.dispose()
                source.lifecycle.c(this)
            }
            else -> Unit
        }
    }
}
