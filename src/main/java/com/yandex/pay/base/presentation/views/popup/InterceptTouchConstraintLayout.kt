package com.yandex.pay.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Reports every touch that starts anywhere inside it, before the children see it, for example to
 * dismiss a hint shown over the content. The touch itself is never intercepted.
 */
class InterceptTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var interceptTouchListener: (() -> Unit)? = null

    fun setInterceptTouchListener(listener: (() -> Unit)?) {
        interceptTouchListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            interceptTouchListener?.invoke()
        }
        return super.onInterceptTouchEvent(ev)
    }
}
