package ru.welnonix.util.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing that follows the layout manager's span sizes, so full-width items (banners,
 * headers) line up with the cells: [horizontalOffset] at the outer edges and half of it on each
 * inner side, [verticalOffset] above every row.
 */
class GridSpacingDecoration2(
    private val spanCount: Int,
    private val layoutManager: GridLayoutManager,
    private val horizontalOffset: Int,
    private val verticalOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lookup = layoutManager.spanSizeLookup
        val column = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        outRect.left = if (column == 0) horizontalOffset else horizontalOffset / 2
        outRect.right = if (column + spanSize >= spanCount) horizontalOffset else horizontalOffset / 2
        outRect.top = verticalOffset
    }
}
