/*
 * Places a transparent, full-size child on top of the inflated content so that every down, move
 * and up event that reaches it is reported to an InterceptListener before normal dispatch
 * continues. The wrapper is created in onFinishInflate, so setInterceptListener only takes effect
 * after inflation. Calls made before then are silently ignored.
 */
package ru.welnonix.ui.view.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

open class InnerSwipeInterceptSlideDown(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private var containerLayout: TouchableWrapper? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        containerLayout = TouchableWrapper(context)
        containerLayout?.setBackgroundColor(resources.getColor(android.R.color.transparent))
        addView(containerLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setInterceptListener(listener: InterceptListener) {
        if (containerLayout != null) {
            containerLayout!!.listener = listener
        }
    }

    @SuppressLint("ViewConstructor")
    class TouchableWrapper(context: Context) : FrameLayout(context) {
        var listener: InterceptListener? = null

        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> if (listener != null) {
                    listener!!.onIntercept(event)
                }
                else -> {}
            }
            // The wrapper has no children and is not clickable, so this usually returns false and
            // the event goes on to the views beneath it.
            return super.dispatchTouchEvent(event)
        }
    }
}
