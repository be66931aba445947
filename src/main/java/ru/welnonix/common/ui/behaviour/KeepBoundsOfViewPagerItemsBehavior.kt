/*
 * A CoordinatorLayout scrolling behavior that resizes its child every time the AppBarLayout it
 * depends on changes. If the child is a non-empty ViewPager showing page pageIndex, its height is
 * stretched to the parent's bottom; otherwise it returns to wrap content. The base
 * ScrollingViewBehavior then positions the child as usual.
 */
package ru.welnonix.common.ui.behaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout

class KeepBoundsOfViewPagerItemsBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        // This sits in the companion, so every instance shares it; nothing in this class changes
        // it from 0.
        private var pageIndex = 0
    }

    // While the tracked page is shown, the pager is stretched down to the bottom of the parent
    private fun computePagerHeight(parentHeight: Int, child: View): Int {
        return if (child is ViewPager && child.childCount > 0 && child.currentItem == pageIndex) {
            // For example, a parent 1920 px tall and a pager top of 300 give 1620. The top moves
            // as the app bar scrolls.
            parentHeight - child.top
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency !is AppBarLayout) {
            return super.onDependentViewChanged(parent, child, dependency)
        }
        // The cast requires the child to be a direct CoordinatorLayout child.
        val params: ViewGroup.MarginLayoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        params.height = computePagerHeight(parent.height, child)
        // Assigning layoutParams again triggers a relayout, so the new height takes effect.
        child.layoutParams = params
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
