/*
 * Runs a callback once, on the Android main thread, when a fixed delay has passed since the
 * observed lifecycle was created, unless that lifecycle is destroyed first. A timer started on
 * ON_CREATE is held in a disposable field; ON_DESTROY disposes it before the observer unregisters
 * itself.
 */
package app.session2

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.welnonix.common.logging.local.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

class DelayedActionObserver(
    private val timeoutMillis: Long,
    private val action: () -> Unit,
) : LifecycleEventObserver {
    
    /**
     * Starts empty, so disposing it on ON_DESTROY does nothing if ON_CREATE never arrived.
     */
    private var timerDisposable: Disposable = Disposables.empty()
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                timerDisposable = Single.timer(timeoutMillis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            action()
                        }, Logger::e
                    )
            }
            Lifecycle.Event.ON_DESTROY -> {
                timerDisposable.dispose()
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
