/*
 * Nested scroll view that takes over a touch gesture only when it is mostly vertical, leaving
 * horizontal or diagonal drags to its children. onInterceptTouchEvent records where the finger
 * went down. It intercepts only if NestedScrollView and the inner gesture listener both agree.
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

open class CustomScrollView : NestedScrollView {
    private var gestureDetector: GestureDetector? = null
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var lastX = 0f
    private var lastY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        gestureDetector = GestureDetector(context, VerticalScrollDumper())
    }

    private inner class VerticalScrollDumper : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            lastX = event2.x
            lastY = event2.y
            // Vertical travel since the down point must exceed twice the horizontal. With dx 30
            // and dy 70, 60 < 70, so it scrolls; with dx 40 and dy 70, 80 < 70 is false.
            return abs(touchDownX - lastX) * 2 < abs(touchDownY - lastY)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
            touchDownY = ev.y
        }
        // Both checks run on every event, so the parent logic and the detector each see the whole
        // gesture even when the result is false.
        val containsLog = super.onInterceptTouchEvent(ev)
        val scrolls = gestureDetector!!.onTouchEvent(ev)
        val result = containsLog && scrolls
        // The down event also goes to this view's own onTouchEvent, so its touch handling has the
        // gesture's starting position.
        if (ev.action == MotionEvent.ACTION_DOWN) onTouchEvent(ev)
        return result
    }
}
