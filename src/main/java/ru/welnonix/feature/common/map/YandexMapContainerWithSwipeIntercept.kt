/*
 * Wraps map content in a frame that reports touches to a MapInteractionListener. On attach it adds
 * a transparent, full-size TouchableWrapper child, which reports each ACTION_DOWN and ACTION_UP it
 * receives. The outer container also reports every ACTION_UP it dispatches, so a release that
 * reaches the wrapper is reported twice. setListener stores the listener on the wrapper, so a call
 * made before the first attach is dropped.
 */
package ru.welnonix.feature.common.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.map.MapInteractionListener

@StabilityInferred(parameters = 0)
class YandexMapContainerWithSwipeIntercept @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var wrapper: TouchableWrapper? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps a single wrapper when the view is detached and attached again.
        if (wrapper != null) return
        wrapper = TouchableWrapper(context).apply {
            setBackgroundColor(resources.getColor(android.R.color.transparent))
        }

        // Added last, so the wrapper sits above earlier children and receives touches first.
        addView(wrapper, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setListener(listener: MapInteractionListener) {
        wrapper?.listener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Fires before super dispatches the event, so the listener hears the release before any
        // child handles it.
        if (event?.action == MotionEvent.ACTION_UP) {
            wrapper?.listener?.onMapInteraction()
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ViewConstructor")
    @StabilityInferred(parameters = 0)
    class TouchableWrapper(context: Context) : FrameLayout(context) {
        var listener: MapInteractionListener? = null

        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener?.onMapInteraction()
                }
                MotionEvent.ACTION_UP -> {
                    listener?.onMapInteraction()
                }
            }

            return super.dispatchTouchEvent(event)
        }
    }
}
