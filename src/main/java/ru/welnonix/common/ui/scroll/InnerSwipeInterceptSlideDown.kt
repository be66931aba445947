/*
 * Adds a transparent, full-size child layer to a FrameLayout once inflation finishes, and passes
 * the down, move and up events that reach this layer to a listener without consuming them.
 * setInterceptListener only takes effect after onFinishInflate has created the layer; calls made
 * before that do nothing.
 */
package ru.welnonix.common.ui.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.animation.TouchInterceptListener

abstract class InnerSwipeInterceptSlideDown(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private var containerLayout: TouchableWrapper? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        containerLayout = TouchableWrapper(context).apply {
            setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
        // The layer is added after the inflated children, so it sits on top and is offered touches
        // before them.
        addView(
            containerLayout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    fun setInterceptListener(listener: TouchInterceptListener) {
        containerLayout?.listener = listener
    }

    @SuppressLint("ViewConstructor")
    class TouchableWrapper(context: Context) : FrameLayout(context) {

        var listener: TouchInterceptListener? = null

        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    // The listener sees the event before normal dispatch. Any result of intercept
                    // is not used, and super still decides whether the touch is handled.
                    listener?.intercept(event)
                }
            }
            return super.dispatchTouchEvent(event)
        }
    }
}
