/*
 * Tracks whether the observed lifecycle is started and exposes it both as the isVisible flag and
 * as a stream that emits true on ON_START and false on ON_STOP.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ApplicationVisibilityManager : DefaultLifecycleObserver {

    /**
     * Volatile so that reads from other threads see the latest value.
     */
    @Volatile
    var isVisible = false
        private set
    /**
     * A PublishSubject replays nothing, so a new subscriber sees only later changes and should
     * read isVisible for the current state.
     */
    private val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create()

    fun observeVisibility(): Observable<Boolean> {
        return visibilitySubject.hide()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        visibilitySubject.onNext(true)
        isVisible = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isVisible = false
        visibilitySubject.onNext(false)
    }
}
