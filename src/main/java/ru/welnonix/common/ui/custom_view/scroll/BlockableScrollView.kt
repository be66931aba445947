/*
 * A NestedScrollView whose scrolling can be switched off. While it is blocked, it neither takes
 * touches away from its children nor starts handling a gesture itself.
 */
package ru.welnonix.common.ui.custom_view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class BlockableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var isBlocked = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isBlocked.not() && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            // Returning false for ACTION_DOWN means this view gets no further events of that
            // gesture, so a block takes effect from the next touch and does not stop a gesture
            // already under way.
            MotionEvent.ACTION_DOWN -> isBlocked.not() && super.onTouchEvent(ev)
            else -> super.onTouchEvent(ev)
        }
    }

    fun setBlockedToScroll(isBlocked: Boolean) {
        this.isBlocked = isBlocked
    }
}
