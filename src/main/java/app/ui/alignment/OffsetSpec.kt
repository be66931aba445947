package app.ui.alignment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.OffsetDecor

/**
 * Offsets of the items of a horizontal list, in pixels: [start] before the first item, [end]
 * after the last one and [between] between two neighbours.
 */
class OffsetSpec(
    val start: Int,
    val end: Int,
    val between: Int,
) : OffsetDecor {

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val position = recyclerView.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1
        outRect.left = if (position == 0) start else between
        outRect.right = if (position == lastPosition) end else 0
    }
}
