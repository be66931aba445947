/*
 * One-shot transition hooks, where each listener runs the action once and then removes itself.
 */
package app.extensions

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

fun Transition.doOnEnd(action: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            action()
            // Removing the listener inside the callback stops the action from running again on
            // later runs of the same transition.
            removeListener(this)
        }
    })
}

fun Transition.doOnStart(action: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionStart(transition: Transition) {
            action()
            removeListener(this)
        }
    })
}
