/*
 * Tracks whether the observed lifecycle is started, both as a readable flag and as a stream of
 * true and false changes. On start the stream emits before the flag is set, and on stop the flag
 * is cleared before the stream emits.
 */
package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AppForegroundTracker : DefaultLifecycleObserver {

    @Volatile
    var started: Boolean = false
        private set

    /**
     * A PublishSubject does not replay, so a new subscriber sees only later changes and must read
     * started for the current state.
     */
    private val stateSubject = PublishSubject.create<Boolean>()
    val stateStream: Observable<Boolean>
        get() = stateSubject.hide()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        stateSubject.onNext(true)
        started = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
        stateSubject.onNext(false)
    }
}
