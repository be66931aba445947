/*
 * A NestedScrollView whose scrolling can be switched off at runtime with blockedToScroll: while it
 * is set, the view neither intercepts touches from its children nor accepts a new gesture itself.
 */
package ru.welnonix.ui.view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class BlockableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    var blockedToScroll = false

    override fun onInterceptTouchEvent(ev: MotionEvent) = if (blockedToScroll) false else super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = when (ev.action) {
        // Only ACTION_DOWN is refused, so a gesture that began before the flag was set keeps
        // scrolling until it ends.
        MotionEvent.ACTION_DOWN -> if (blockedToScroll) false else super.onTouchEvent(ev)
        else -> super.onTouchEvent(ev)
    }
}
