/*
 * Draws a horizontal line of the given color and thickness under each visible child whose view
 * holder passes the predicate, on top of the item content. By default every child gets a line.
 */
package ru.welnonix.common.ui.recycler.decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class ListDividerItemDecoration(
    @ColorInt private val color: Int,
    @Px private val heightPx: Int,
    private val predicate: (RecyclerView.ViewHolder) -> Boolean = { true },
) : RecyclerView.ItemDecoration() {

    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(color)
            strokeWidth = heightPx.toFloat()
        }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.children
            .filter {
                return@filter predicate(parent.getChildViewHolder(it))
            }
            .forEach { view ->
                val left = 0f to (view.top + view.height).toFloat()
                // The line runs from x 0 to the child's width at the child's bottom edge, so it
                // ignores view.left, translation and parent padding; the stroke is centered on
                // that edge.
                val right = view.width.toFloat() to (view.top + view.height).toFloat()
                canvas.drawLine(
                    left.first,
                    left.second,
                    right.first,
                    right.second,
                    paint
                )
            }
    }
}
