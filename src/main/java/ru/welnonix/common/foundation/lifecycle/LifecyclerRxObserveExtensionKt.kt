/*
 * Binds an RxJava Disposable to a Lifecycle through a one-shot observer that disposes at
 * ON_DESTROY or ON_STOP, then unregisters itself so it cannot run twice.
 */
package ru.welnonix.common.foundation.lifecycle

import io.reactivex.disposables.Disposable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun Disposable.disposeOnDestroy(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dispose()
            lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }
    })
}

fun Disposable.disposeOnStop(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            dispose()
            lifecycle.removeObserver(this)
        }
    })
}
