package app.ui.alignment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.OffsetDecor

/**
 * Leaves [offset] pixels below each item it is given to.
 */
class OffsetDecorator(val offset: Int) : OffsetDecor {

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = offset
    }
}
