package com.yandex.pay.feature.webview.impl.bottomsheet

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behavior that leaves touches to [scrollingChild] while that child can still
 * scroll up, so a web page scrolls instead of the sheet being dragged.
 */
class WebViewBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var scrollingChild: View? = null

    private val childRect = Rect()

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        val scrollingChild = scrollingChild
        if (scrollingChild != null && scrollingChild.isShown && scrollingChild.canScrollVertically(-1)) {
            scrollingChild.getGlobalVisibleRect(childRect)
            if (childRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                return false
            }
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
