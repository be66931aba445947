/*
 * A coordinator behavior that hides the floating action button while content scrolls down and
 * shows it on every other vertical nested-scroll step. Each onNestedScroll call decides again from
 * dyConsumed. Filtering repeated calls is left to the button's own hide and show.
 */
package ru.welnonix.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewCompat.NestedScrollType
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabBthHideOnScrollBehavior(private val context: Context, attr: AttributeSet?) :
    FloatingActionButton.Behavior(context, attr) {

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        @NestedScrollType type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed
        )
        // Only a positive consumed distance hides the button. Zero shows it, for example at a
        // list's end where only unconsumed distance remains, and negative also shows it.
        if (dyConsumed > 0) {
            child.hide()
        } else {
            child.show()
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        nestedScrollAxis: Int
    ): Boolean {
        // Any other axis value, including combined horizontal and vertical, returns false, so
        // CoordinatorLayout sends this behavior no further callbacks for that scroll.
        return (nestedScrollAxis == ViewCompat.SCROLL_AXIS_VERTICAL)
    }
}
