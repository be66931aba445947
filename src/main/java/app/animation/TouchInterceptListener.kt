package app.animation

import android.view.MotionEvent

/**
 * Sees the touches of a slide-down container before its children do, without consuming them.
 */
interface TouchInterceptListener {
    fun intercept(event: MotionEvent?)
}
