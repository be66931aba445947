/*
 * Swipe-to-refresh container that stops intercepting a gesture once the finger drifts sideways
 * past three times the system touch slop, leaving that gesture to child views. Otherwise it
 * intercepts only when the check passed to setEnabledTouch returns true; that check defaults to
 * always true.
 */
package ru.welnonix.common.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class DisabledSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SwipeRefreshLayout(context, attributeSet) {

    private fun alwaysEnabled() = true
    /**
     * With a scaled slop of 8 px, the threshold is 24 px.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 3
    private var lastTouchX = 0f
    private var enabledCheck: () -> Boolean = this::alwaysEnabled

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Only ACTION_DOWN records the x position, so each later move is measured from where
            // the touch began.
            MotionEvent.ACTION_DOWN -> lastTouchX = ev.x
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - lastTouchX) > touchSlop) {
                    // looks like a horizontal scroll, don't intercept the event
                    return false
                }
            }
        }
        return if (enabledCheck.invoke()) super.onInterceptTouchEvent(ev) else false
    }

    fun setEnabledTouch(enabledCheck: () -> Boolean) {
        this.enabledCheck = enabledCheck
    }
}
