package app.ui.alignment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.OffsetDecor

/**
 * Fixed offsets in pixels around each item of the view types it is given to.
 */
class ItemOffset(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
) : OffsetDecor {

    /**
     * The same offset on all four sides.
     */
    constructor(all: Int) : this(all, all, all, all)

    constructor(horizontal: Int, vertical: Int) : this(horizontal, vertical, horizontal, vertical)

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }

    companion object {
        fun create(all: Int): ItemOffset = ItemOffset(all)

        fun of(all: Int): ItemOffset = ItemOffset(all)
    }
}
