/*
 * Splits a fixed gap evenly across the columns of a grid. Each cell gets a left and right share
 * that depends on its column, so every cell loses the same width. With includeEdge, the outer
 * sides and the first row's top also get the gap; otherwise only gaps between cells and rows do.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DimensionUtils

class EvenGridSpacingDecoration(
    private val spanCount: Int,
    spacing: Int,
    private val includeEdge: Boolean,
    private var spacingMultiplier: Float
) : RecyclerView.ItemDecoration() {

    private val spacing: Int
    private var usePadding: Boolean = false

    init {
        // The multiplier is floored at 2, so spacing 8 with a multiplier of 1.5 is scaled by 2,
        // and that result goes to DimensionUtils.roundPx.
        if (spacingMultiplier < 2f) spacingMultiplier = 2f
        this.spacing = DimensionUtils.roundPx(spacing * spacingMultiplier)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val column = adapterPosition % spanCount

        // With spanCount 3 and spacing 30, column 1 gets 10 on the left and 20 on the right. With
        // includeEdge the columns get left/right insets of 30/10, 20/20 and 10/30; without it they
        // get 0/20, 10/10 and 20/0.
        val spacingLeft = column * spacing / spanCount
        val spacingRight = (column + 1) * spacing / spanCount

        if (usePadding) {
            view.setPadding(spacingLeft, spacing, spacing - spacingRight, 0)
        } else {
            if (includeEdge) {
                outRect.left = spacing - spacingLeft
                outRect.right = spacingRight
                outRect.bottom = spacing
                // top edge
                if (adapterPosition < spanCount) {
                    // Only the first row gets a top gap when edges are included; every row gets a
                    // bottom gap.
                    outRect.top = spacing
                }
            } else {
                outRect.left = spacingLeft
                outRect.right = spacing - spacingRight
                if (adapterPosition >= spanCount) {
                    // Without edges, the gap between rows comes from the top of every row after
                    // the first.
                    outRect.top = spacing
                }
            }
        }
    }
}
