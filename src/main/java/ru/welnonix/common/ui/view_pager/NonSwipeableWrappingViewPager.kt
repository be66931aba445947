/*
 * Pager that sets its height from one chosen page view. setCurrentView supplies that page, and
 * without it measuring falls back to the normal ViewPager pass.
 */
package ru.welnonix.common.ui.view_pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NonSwipeableWrappingViewPager(context: Context, attrs: AttributeSet) : NonSwipeableViewPager(context, attrs) {

    private var currentView: View? = null

    fun setCurrentView(currentView: View) {
        this.currentView = currentView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        currentView?.let {

            // The page is measured with unbounded height to get its natural size.
            it.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // AT_MOST caps the height at the parent's limit: limit 500 with a page of 800 gives
            // 500. EXACTLY uses the page's height, like UNSPECIFIED.
            val h = when (mode) {
                MeasureSpec.AT_MOST -> if (sizeHeight < it.measuredHeight) sizeHeight else it.measuredHeight
                MeasureSpec.UNSPECIFIED -> it.measuredHeight
                else -> it.measuredHeight
            }.let { h -> if (h > 0) h else 0 }

            // The second pass forces the chosen height exactly.
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
