package ru.welnonix.ui.view.scroll

import android.view.MotionEvent

/**
 * Sees the DOWN, MOVE and UP touches of [InnerSwipeInterceptSlideDown] before its children do,
 * without consuming them.
 */
interface InterceptListener {
    fun onIntercept(event: MotionEvent)
}
