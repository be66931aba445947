package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import rx.android.scheduler.MainThreadSchedulers

/**
 * A screen's view model that sends its screen one-off events of type [E].
 */
interface ScreenEventSource<E : Any> {

    fun observeScreenEvents(): Observable<E>
}

/**
 * Hands every event of [source] to [onEvent] on the main thread while the fragment's view exists.
 */
fun <E : Any> Fragment.observeEvents(source: ScreenEventSource<E>, onEvent: (E) -> Unit) {
    val subscription = source.observeScreenEvents()
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(onEvent)
    viewLifecycleOwner.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                subscription.dispose()
            }
        },
    )
}
