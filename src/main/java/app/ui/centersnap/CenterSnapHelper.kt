/*
 * Centers the child nearest the middle of a RecyclerView and, on each change to idle scroll state,
 * passes that child's adapter position to a callback. Snapping uses the LinearSnapHelper hooks
 * findSnapView and calculateDistanceToFinalSnap. Both rely on findCenterView and
 * calculateDistance, which measure against one cached OrientationHelper per axis.
 * attachToRecyclerView must run before scrollToPosition or any report can work. The callback may
 * be set at any time, and reports are skipped until it is.
 */
package app.ui.centersnap

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs

/**
 * Finds the child closest to the center of the RecyclerView and reports its adapter
 * position once scrolling stops.
 */
class CenterSnapHelper : LinearSnapHelper() {

    /**
     * Checked with isInitialized before each call, so if it is never set, reports are dropped
     * instead of throwing.
     */
    lateinit var onCenterPositionChange: (position: Int) -> Unit

    /**
     * Cached per axis and rebuilt whenever the layout manager changes. The distance code picks the
     * horizontal axis by comparing a helper with horizontalHelper.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * The view last passed to attachToRecyclerView. While it is null, scrollToPosition does
     * nothing.
     */
    private var recyclerView: RecyclerView? = null

    private val scrollListener = ScrollStateListener()

    /**
     * Snap offset is the signed distance from the target's center to the container's center. For
     * example, a horizontal list with a child center of 620 and a container center of 540 gives
     * [80, 0].
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray =
        calculateDistanceToCenter(layoutManager, targetView).toIntArray()

    /**
     * The vertical check comes first, so a layout manager that scrolls both ways picks its snap
     * view on the vertical axis only.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? = when {
        layoutManager == null -> null
        layoutManager.canScrollVertically() -> findCenterView(layoutManager, getOrCreateVerticalHelper(layoutManager))
        layoutManager.canScrollHorizontally() -> findCenterView(
            layoutManager,
            getOrCreateHorizontalHelper(layoutManager)
        )
        else -> null
    }

    fun scrollToPosition(position: Int) {
        recyclerView?.run {
            // A laid-out target is scrolled by its exact offset to the center. Otherwise
            // RecyclerView's own smooth scroll is used.
            if (layoutManager != null) {
                val targetView = layoutManager!!.findViewByPosition(position)
                if (targetView != null) {
                    val distances = calculateDistanceToCenter(layoutManager!!, targetView)
                    smoothScrollBy(
                        distances.horizontalDistance,
                        distances.verticalDistance
                    )
                } else {
                    // The position has no view laid out, so there is nothing to measure an offset
                    // from.
                    smoothScrollToPosition(position)
                }
            } else {
                smoothScrollToPosition(position)
            }
        }
    }

    // The default snapping of the base class is installed along with the scroll listener.
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Center position changes are reported through scrollListener.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        // The listener was removed from the previous view just above, so re-attaching or switching
        // views leaves at most one registration. Passing null detaches it completely.
        this.recyclerView = recyclerView
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Compares each child's center on the helper's axis with the container center. Child x and y
     * include translation, and ties keep the earlier child. For example, with a center of 540 and
     * child centers of 300 and 700, the distances are 240 and 160, so the second child is
     * returned.
     */
    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) return null
        var closestView: View? = null
        // With clipToPadding the center is the middle of the padded area, for example 40 + 1000 /
        // 2 = 540. Otherwise it is half of the end.
        val center =
            if (layoutManager.clipToPadding)
                (helper.startAfterPadding + helper.totalSpace / 2)
            else
                (helper.end / 2)

        var absClosest = Integer.MAX_VALUE
        for (i in 0 until childCount) {
            // The !! relies on every index below childCount having a child.
            val child = layoutManager.getChildAt(i)!!
            // Any helper other than the cached horizontal one is treated as vertical.
            val childCenter = (if (helper == horizontalHelper) {
                child.x + child.width / 2
            } else {
                child.y + child.height / 2
            }).toInt()
            val absDistance = abs(childCenter - center)

            if (absDistance < absClosest) {
                absClosest = absDistance
                closestView = child
            }
        }
        return closestView
    }

    /**
     * The cached helper is reused only if it belongs to the same layout manager, compared by
     * reference; otherwise a new one is created and cached.
     */
    private fun getOrCreateHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        when {
            horizontalHelper == null -> horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            horizontalHelper?.layoutManager !== layoutManager -> horizontalHelper =
                OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    /**
     * Follows the same caching rule as the horizontal helper, applied to the vertical axis.
     */
    private fun getOrCreateVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        when {
            verticalHelper == null -> verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            verticalHelper?.layoutManager !== layoutManager -> verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * Each axis the layout manager cannot scroll gets 0, so a vertical list yields [0, dy].
     */
    private fun calculateDistanceToCenter(layoutManager: RecyclerView.LayoutManager, view: View): Distances {
        val out = Distances()
        when {
            layoutManager.canScrollHorizontally() -> out.horizontalDistance = calculateDistance(
                layoutManager,
                view,
                getOrCreateHorizontalHelper(layoutManager)
            )
            else -> out.horizontalDistance = 0
        }
        when {
            layoutManager.canScrollVertically() -> out.verticalDistance = calculateDistance(
                layoutManager,
                view,
                getOrCreateVerticalHelper(layoutManager)
            )
            else -> out.verticalDistance = 0
        }
        return out
    }

    /**
     * A positive result means the view lies past the center. For example, y 900 with height 200
     * gives a center of 1000; against a container center of 800 the result is 200.
     */
    private fun calculateDistance(layoutManager: RecyclerView.LayoutManager, view: View, helper: OrientationHelper): Int {
        val childCenter = if (helper == horizontalHelper) {
            view.x + view.width / 2
        } else {
            view.y + view.height / 2
        }
        val containerCenter = when {
            layoutManager.clipToPadding -> helper.startAfterPadding + helper.totalSpace / 2
            else -> helper.end / 2
        }
        // The float child center is truncated toward zero before subtracting.
        return childCenter.toInt() - containerCenter
    }

    /**
     * Uses the same snap-view choice as snapping, so the reported position is the view snapping
     * aims for. NO_POSITION results, such as a view being removed, are not reported.
     */
    private fun notifyCenterPositionChanged(layoutManager: RecyclerView.LayoutManager, recyclerView: RecyclerView) {
        findSnapView(layoutManager)?.let { centerView ->
            val position = recyclerView.getChildAdapterPosition(centerView)
            if (position != RecyclerView.NO_POSITION && this::onCenterPositionChange.isInitialized) {
                onCenterPositionChange.invoke(position)
            }
        }
    }

    /**
     * An inner class so it can call notifyCenterPositionChanged. It reports on every change to
     * idle, including the one after a snap scroll finishes.
     */
    private inner class ScrollStateListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.layoutManager?.let { layoutManager ->
                    notifyCenterPositionChanged(layoutManager, recyclerView)
                }
            }
        }
    }

    /**
     * A mutable pair filled by calculateDistanceToCenter. toIntArray returns it in the [x, y] form
     * that calculateDistanceToFinalSnap returns.
     */
    data class Distances(
        var horizontalDistance: Int = 0,
        var verticalDistance: Int = 0
    ) {
        fun toIntArray() = intArrayOf(horizontalDistance, verticalDistance)
    }
}
