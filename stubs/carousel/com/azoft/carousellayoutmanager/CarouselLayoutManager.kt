// Stand-in for com.azoft.carousellayoutmanager (Azoft CarouselLayoutManager): RecyclerView layout manager that shows items as a carousel around a centered item.
package com.azoft.carousellayoutmanager

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Lays the items out in one row ([HORIZONTAL]) or column ([VERTICAL]) with the item at the scroll
 * position in the middle of the list and up to [setMaxVisibleItems] neighbours on each side; the
 * centre item is drawn above its neighbours. All items are expected to have the size of the first
 * one. A [PostLayoutListener] may transform every child after layout, e.g. shrink the
 * neighbours.
 */
class CarouselLayoutManager(private val orientation: Int) :
    RecyclerView.LayoutManager(),
    RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface OnCenterItemSelectionListener {
        fun onCenterItemChanged(adapterPosition: Int)
    }

    /**
     * Transforms [child] once it is laid out; [itemPositionToCenterDiff] is how many items the
     * child is away from the centre (negative before it).
     */
    interface PostLayoutListener {
        fun transformChild(child: View, itemPositionToCenterDiff: Float, orientation: Int)
    }

    private var postLayoutListener: PostLayoutListener? = null
    private var maxVisibleItems = DEFAULT_MAX_VISIBLE_ITEMS
    private val selectionListeners = mutableListOf<OnCenterItemSelectionListener>()

    private var itemSize = 0
    private var scrollOffset = 0
    private var pendingPosition = RecyclerView.NO_POSITION
    private var centerItemPosition = RecyclerView.NO_POSITION

    fun setPostLayoutListener(postLayoutListener: PostLayoutListener?) {
        this.postLayoutListener = postLayoutListener
        requestLayout()
    }

    fun setMaxVisibleItems(maxVisibleItems: Int) {
        require(maxVisibleItems > 0) { "maxVisibleItems must be positive" }
        this.maxVisibleItems = maxVisibleItems
        requestLayout()
    }

    fun addOnItemSelectionListener(listener: OnCenterItemSelectionListener) {
        selectionListeners.add(listener)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * An orientation other than HORIZONTAL or VERTICAL is accepted by this stub and then scrolls
     * neither way, unlike the library, whose constructor rejects it with an
     * IllegalArgumentException.
     */
    override fun canScrollHorizontally(): Boolean = orientation == HORIZONTAL && childCount > 0

    override fun canScrollVertically(): Boolean = orientation == VERTICAL && childCount > 0

    override fun scrollToPosition(position: Int) {
        require(position >= 0) { "position can't be negative" }
        pendingPosition = position
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int =
                if (orientation == HORIZONTAL) -distanceToPosition(getPosition(view)) else 0

            override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int =
                if (orientation == VERTICAL) -distanceToPosition(getPosition(view)) else 0
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0 || itemSize == 0) return null
        val direction = (targetPosition * itemSize - scrollOffset).sign.toFloat()
        return if (orientation == HORIZONTAL) PointF(direction, 0f) else PointF(0f, direction)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            centerItemPosition = RecyclerView.NO_POSITION
            return
        }
        if (itemSize == 0 || childCount == 0) {
            itemSize = measureItemSize(recycler)
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition.coerceAtMost(state.itemCount - 1) * itemSize
            pendingPosition = RecyclerView.NO_POSITION
        }
        scrollOffset = scrollOffset.coerceIn(0, maxScrollOffset(state.itemCount))
        fill(recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        if (orientation == HORIZONTAL) scrollBy(dx, recycler, state) else 0

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        if (orientation == VERTICAL) scrollBy(dy, recycler, state) else 0

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        removeAllViews()
        itemSize = 0
        centerItemPosition = RecyclerView.NO_POSITION
    }

    /**
     * Adapter position of the item nearest to the centre.
     */
    internal fun getCenterItemPosition(): Int =
        if (itemSize == 0 || itemCount == 0) RecyclerView.NO_POSITION
        else (scrollOffset.toFloat() / itemSize).roundToInt().coerceIn(0, itemCount - 1)

    /**
     * Scroll distance that brings the nearest item exactly to the centre.
     */
    internal fun distanceToCenter(): Int {
        val center = getCenterItemPosition()
        return if (center == RecyclerView.NO_POSITION) 0 else distanceToPosition(center)
    }

    internal fun getOrientation(): Int = orientation

    private fun distanceToPosition(position: Int): Int = position * itemSize - scrollOffset

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || delta == 0 || itemSize == 0) return 0
        val newOffset = (scrollOffset + delta).coerceIn(0, maxScrollOffset(state.itemCount))
        val consumed = newOffset - scrollOffset
        scrollOffset = newOffset
        fill(recycler, state)
        return consumed
    }

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val center = scrollOffset.toFloat() / itemSize
        val first = (floor(center).toInt() - maxVisibleItems).coerceAtLeast(0)
        val last = (ceil(center).toInt() + maxVisibleItems).coerceAtMost(state.itemCount - 1)
        // Far items first, so the centre item is added last and drawn on top.
        val positions = (first..last).sortedByDescending { abs(it - center) }
        for (position in positions) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val diff = position - center
            val childWidth = getDecoratedMeasuredWidth(child)
            val childHeight = getDecoratedMeasuredHeight(child)
            val left: Int
            val top: Int
            if (orientation == HORIZONTAL) {
                left = ((width - childWidth) / 2f + diff * itemSize).roundToInt()
                top = (height - childHeight) / 2
            } else {
                left = (width - childWidth) / 2
                top = ((height - childHeight) / 2f + diff * itemSize).roundToInt()
            }
            layoutDecorated(child, left, top, left + childWidth, top + childHeight)
            postLayoutListener?.transformChild(child, diff, orientation)
        }
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
        notifyCenterItemIfChanged()
    }

    private fun measureItemSize(recycler: RecyclerView.Recycler): Int {
        val probe = recycler.getViewForPosition(0)
        addView(probe)
        measureChildWithMargins(probe, 0, 0)
        val size = if (orientation == HORIZONTAL) getDecoratedMeasuredWidth(probe) else getDecoratedMeasuredHeight(probe)
        detachAndScrapView(probe, recycler)
        return size.coerceAtLeast(1)
    }

    /**
     * Scrolling is clamped between the first and last item in this stub; the library also offers a
     * circle layout mode, where the carousel wraps around past the ends.
     */
    private fun maxScrollOffset(count: Int): Int = ((count - 1) * itemSize).coerceAtLeast(0)

    private fun notifyCenterItemIfChanged() {
        val center = getCenterItemPosition()
        if (center != centerItemPosition) {
            centerItemPosition = center
            selectionListeners.toList().forEach { it.onCenterItemChanged(center) }
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        private const val DEFAULT_MAX_VISIBLE_ITEMS = 2
    }
}
