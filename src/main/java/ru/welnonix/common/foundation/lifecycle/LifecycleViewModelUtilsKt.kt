/*
 * Attaches an observer only between the owner's ON_CREATE and ON_DESTROY, using a one-off wrapper
 * that adds it on create and removes it and the wrapper itself on destroy.
 */
package ru.welnonix.common.foundation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.bindObserverUntilDestroy(observer: LifecycleObserver) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            lifecycle.addObserver(observer)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(observer)
            lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }
    })
}
