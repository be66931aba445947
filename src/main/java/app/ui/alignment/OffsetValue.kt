package app.ui.alignment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.OffsetDecor

/**
 * The same offset of [value] pixels on every side of each item it is given to.
 */
class OffsetValue(val value: Int) : OffsetDecor {

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        outRect.set(value, value, value, value)
    }
}
