package app.ui.alignment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.OffsetDecor

/**
 * Leaves [offset] pixels on the side of each item that [alignment] names; NONE leaves nothing.
 */
class AlignedOffsetDecorator(
    val offset: Int,
    val alignment: Alignment2,
) : OffsetDecor {

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        when (alignment) {
            Alignment2.TOP -> outRect.top = offset
            Alignment2.BOTTOM -> outRect.bottom = offset
            Alignment2.START -> outRect.left = offset
            Alignment2.END -> outRect.right = offset
            Alignment2.NONE -> Unit
        }
    }
}
