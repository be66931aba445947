package ru.welnonix.ui.behaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout

/**
 * Stretches a ViewPager under an AppBarLayout so that on page targetPage it reaches the parent's
 * bottom edge.
 */
class KeepBoundsOfViewPagerItemsBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Computes the height of ViewPager and returns the value to set
     *
     * @param parentHeight Parent height
     * @param child View
     * @return Height of ViewPager
     */
    private fun computePagerHeight(parentHeight: Int, child: View): Int {

        if (child is ViewPager) {
            val viewPager = child

            // Only modify if there are child items
            // and if it is the page we care about
            if (viewPager.childCount > 0 && viewPager.currentItem == targetPage) {
                // Example: a parent of 1920 px and a pager top of 560 px give a height of 1360 px,
                // filling the space below the app bar.
                return parentHeight - viewPager.top
            }
        }

        // Other pages and an empty pager fall back to wrap content.
        return CoordinatorLayout.LayoutParams.WRAP_CONTENT
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency !is AppBarLayout) {
            return super.onDependentViewChanged(parent, child, dependency)
        }

        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        // Recomputed each time the app bar moves, because the pager's top moves with it.
        lp.height = computePagerHeight(parent.height, child)
        child.layoutParams = lp

        return super.onDependentViewChanged(parent, child, dependency)
    }

    companion object {
        private var targetPage = 0
    }
}
