/*
 * Reserves one pixel under each item whose adapter position passes hasDivider and paints a faint
 * black line there. getItemOffsets makes the room and onDraw fills it, each asking hasDivider
 * separately, so the predicate must answer the same in both passes. Views without an adapter
 * position, such as items being removed, get neither room nor line.
 */
package ru.welnonix.util.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Thin divider under the items for which [hasDivider] answers true, e.g. the dish rows of a search
 * result but not its category headers.
 */
class ItemViewTypeDecoration(private val hasDivider: (position: Int) -> Boolean) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = DIVIDER_COLOR }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && hasDivider(position)) {
            outRect.bottom = DIVIDER_HEIGHT_PX
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !hasDivider(position)) continue
            // The line starts at the child's bottom, inside the room reserved by getItemOffsets.
            val top = child.bottom.toFloat()
            canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + DIVIDER_HEIGHT_PX, paint)
        }
    }

    private companion object {
        const val DIVIDER_HEIGHT_PX = 1
        const val DIVIDER_COLOR = 0x1F000000
    }
}
