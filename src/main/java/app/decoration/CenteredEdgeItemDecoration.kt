/*
 * Insets the items of a horizontal list so that the first and last items can rest centred in the
 * view, with even gaps between neighbours. getItemOffsets picks the inset from the adapter
 * position. centerOffset computes the centring inset and measures the child itself when layout has
 * not run yet.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper

class CenteredEdgeItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Inset that centres the child: half of the horizontal total space minus the child's width,
     * e.g. (1080 - 600) / 2 = 240.
     */
    private fun centerOffset(recyclerView: RecyclerView, child: View): Int {
        val childWidth = if (child.isLaidOut) {
            child.width
        } else {
            // If not laid out yet, measure
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // UNSPECIFIED in both directions lets the child report its natural width, with no
            // limit from the parent.
            child.measure(unspecified, unspecified)
            child.measuredWidth
        }
        // For a horizontal helper, totalSpace is the RecyclerView width minus its left and right
        // padding.
        return (OrientationHelper.createHorizontalHelper(recyclerView.layoutManager).totalSpace - childWidth) / 2
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Offsets are skipped only when the view has both no adapter position and zero width.
        if (position == RecyclerView.NO_POSITION && view.width == 0) return

        // Inner sides get half the spacing, so two neighbours add up to the full spacing. A lone
        // item matches the first branch, so it is centred only on its left.
        when (position) {
            0 -> outRect.set(centerOffset(parent, view), 0, spacing / 2, 0)
            parent.adapter!!.itemCount - 1 -> outRect.set(
                spacing / 2,
                0,
                centerOffset(parent, view),
                0
            )

            else -> outRect.set(spacing / 2, 0, spacing / 2, 0)
        }
    }
}
