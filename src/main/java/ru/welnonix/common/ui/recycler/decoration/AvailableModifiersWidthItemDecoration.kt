package ru.welnonix.common.ui.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes the items of a horizontal list so that [countVisibleItems] of them fit across its width;
 * a fractional count leaves the next item peeking out, showing that the list scrolls.
 */
class AvailableModifiersWidthItemDecoration(
    private val countVisibleItems: Float,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val availableWidth = parent.width - parent.paddingLeft - parent.paddingRight
        if (availableWidth <= 0 || countVisibleItems <= 0f) return
        val itemWidth = (availableWidth / countVisibleItems).toInt()
        val params = view.layoutParams
        if (params.width != itemWidth) {
            params.width = itemWidth
            view.layoutParams = params
        }
    }
}
