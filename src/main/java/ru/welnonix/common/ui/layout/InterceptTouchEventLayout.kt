/*
 * Passes every touch event that reaches the intercept step to an optional callback, so a caller
 * can watch gestures headed for child views.
 */
package ru.welnonix.common.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class InterceptTouchEventLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    private var interceptTouchEventCallback: ((MotionEvent?) -> Unit)? = null

    var onInterceptTouchEvent: ((MotionEvent?) -> Unit)?
        get() = interceptTouchEventCallback
        set(value) {
            this.interceptTouchEventCallback = value
        }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        interceptTouchEventCallback?.invoke(ev)
        // The default result is returned unchanged, so the callback can observe events but cannot
        // take them from the children.
        return super.onInterceptTouchEvent(ev)
    }
}
