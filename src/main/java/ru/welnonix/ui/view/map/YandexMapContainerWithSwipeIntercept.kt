package ru.welnonix.ui.view.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

class YandexMapContainerWithSwipeIntercept @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    private var touchableWrapper: TouchableWrapper? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (touchableWrapper != null) return
        touchableWrapper = TouchableWrapper(context)
        touchableWrapper?.setBackgroundColor(resources.getColor(android.R.color.transparent))
        // Added as the last child, so it is drawn on top and receives touch dispatch before the
        // map underneath.
        addView(
            touchableWrapper,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Has no effect before the view is attached, because the wrapper is only created then.
     */
    fun setListener(listener: SwipeInterceptListener) {
        touchableWrapper?.listener = listener
    }

    // The empty wrapper does not take the touch-down, so the rest of the gesture goes to the map;
    // the touch-up is reported here instead.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            touchableWrapper?.listener?.onTouch()
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ViewConstructor")
    class TouchableWrapper(context: Context) : FrameLayout(context) {
        var listener: SwipeInterceptListener? = null

        // Notifies the listener on touch down and touch up before the normal dispatch.
        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> listener?.onTouch()
                MotionEvent.ACTION_UP -> listener?.onTouch()
            }
            // Always delegates, so the listener only observes touches and never consumes them.
            return super.dispatchTouchEvent(event)
        }
    }
}
