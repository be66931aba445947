package ru.welnonix.util

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

/**
 * Starts the animation and restarts it each time it ends, so it plays in a loop until stopped.
 */
fun AnimatedVectorDrawable.startLoop() {
    clearAnimationCallbacks()
    registerAnimationCallback(object : Animatable2.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            start()
        }
    })
    start()
}
