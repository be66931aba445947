/*
 * Ties an Rx subscription's disposal to a lifecycle event by adding an observer that disposes the
 * subscription when that event arrives.
 */
package ru.welnonix.common.foundation.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

fun Disposable.disposeOnDestroy(lifecycle: Lifecycle) = disposeOn(lifecycle, Lifecycle.Event.ON_DESTROY)

fun Disposable.disposeOn(lifecycle: Lifecycle, terminationEvent: Lifecycle.Event) {
    lifecycle.addObserver(
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == terminationEvent) {
                    this@disposeOn.dispose()
                    // Removing the observer right after disposing makes it act only once and stops
                    // the lifecycle from holding on to this disposable.
                    lifecycle.removeObserver(this)
                }
            }
        },
    )
}

fun Disposable.disposeOnStop(lifecycle: Lifecycle) = disposeOn(lifecycle, Lifecycle.Event.ON_STOP)
