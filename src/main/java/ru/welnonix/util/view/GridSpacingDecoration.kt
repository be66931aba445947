package ru.welnonix.util.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal-width grid cells: [spacing] between the columns, the outer edges get the edge spacing
 * ([spacing] when [includeEdge], else none, or what [setEdgeSpacing] sets). Rows after the first
 * are [verticalSpacing] apart; the first row gets [verticalSpacing] times
 * [firstRowSpacingMultiplier] above it.
 */
class GridSpacingDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    private val spacing: Int,
    includeEdge: Boolean,
    private val firstRowSpacingMultiplier: Int = 1,
    private val verticalSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    private var edgeSpacing = if (includeEdge) spacing else 0

    fun setEdgeSpacing(edgeSpacing: Int) {
        this.edgeSpacing = edgeSpacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Every cell takes the same share of the horizontal offsets, so the cells keep one width.
        val share = (2 * edgeSpacing + (spanCount - 1) * spacing) / spanCount
        outRect.left = edgeSpacing + column * (spacing - 2 * edgeSpacing) / spanCount
        outRect.right = share - outRect.left
        outRect.top = if (position < spanCount) verticalSpacing * firstRowSpacingMultiplier else verticalSpacing
    }
}
