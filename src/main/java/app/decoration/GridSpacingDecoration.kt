/*
 * Sets per-cell gaps in a grid by view type. Types 1, 2 and 3 use the main spacing pair, type 5
 * uses the alternate pair, and any other type gets no offsets. The span index from the grid's
 * lookup decides which side gets the outer inset.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val gridLayoutManager: GridLayoutManager,
    private val topSpacing: Int,
    private val sideSpacing: Int,
    private val topSpacingAlt: Int,
    private val sideSpacingAlt: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An adapter must be attached here.
        val viewType = parent.adapter!!.getItemViewType(position)

        when (viewType) {
            1,
            2,
            3 -> {
                // The span index comes from the manager's lookup, so cells that span several
                // columns are placed correctly.
                val column = gridLayoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                outRect.top = topSpacing

                // Span index 0 gets the outer inset on the left; any other index gets it on the
                // right. The outer inset reuses topSpacing, and each inner side gets half of
                // sideSpacing, so two neighbours together make sideSpacing.
                if (column == 0) {
                    outRect.left = topSpacing
                    outRect.right = sideSpacing / 2
                } else {
                    outRect.right = topSpacing
                    outRect.left = sideSpacing / 2
                }
            }

            // Same layout as above, using the alternate spacings.
            5 -> {
                val column = gridLayoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                outRect.top = topSpacingAlt

                if (column == 0) {
                    outRect.left = topSpacingAlt
                    outRect.right = sideSpacingAlt / 2
                } else {
                    outRect.right = topSpacingAlt
                    outRect.left = sideSpacingAlt / 2
                }
            }
        }
    }
}
