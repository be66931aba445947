package ru.welnonix.common.foundation.vm

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observer начинает получать события жизненного цикла viewLifecycle у fragment-а
 * и будет обрабатывать их до [Lifecycle.Event.ON_DESTROY],
 * являющимся последним событием в его цикле жизни.
 * При получении [Lifecycle.Event.ON_DESTROY] observer удаляется.
 */
fun Fragment.observeViewLifecycle(observer: LifecycleObserver) {
    // viewLifecycleOwner throws when there is no view, so call this only while the view exists.
    viewLifecycleOwner.observeLifecycle(observer = observer)
}

fun LifecycleOwner.observeLifecycle(observer: LifecycleObserver) {
    this@observeLifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // Added during ON_CREATE, the observer is brought up to the current state and receives
            // the events that follow.
            this@observeLifecycle.lifecycle.addObserver(observer)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Both observers are removed at ON_DESTROY so the owner keeps no reference after its
            // end.
            this@observeLifecycle.lifecycle.removeObserver(observer)
            this@observeLifecycle.lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }

    })
}
