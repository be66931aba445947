/*
 * Leaves a 20 dp strip under every item and draws over the list a centred row of dots, one per
 * adapter item. Sizes are turned into pixels once, with the system display density. The
 * highlighted dot follows the first visible position of a LinearLayoutManager; with any other
 * layout manager the first dot stays highlighted.
 */
package ru.welnonix.util.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Page dots under a horizontal list: one dot per item, the first visible item's dot in
 * [activeColor], the others in [inactiveColor]. Room for the dots is left below the items.
 */
class RecycleCircleIndicatorDecoration(
    activeColor: Int,
    inactiveColor: Int
) : RecyclerView.ItemDecoration() {

    private val density = Resources.getSystem().displayMetrics.density
    private val radius = DOT_RADIUS_DP * density
    private val spacing = DOT_SPACING_DP * density
    private val indicatorHeight = (INDICATOR_HEIGHT_DP * density).toInt()
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = activeColor }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = inactiveColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = indicatorHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        // An empty list or a single item gets no dots.
        if (count <= 1) return
        val totalWidth = count * 2 * radius + (count - 1) * spacing
        // The row is centred, and x is the first dot's centre. At density 2 with 3 items, the
        // radius is 6 and the spacing 12, so totalWidth is 60. On a 300 px list the centres are at
        // 126, 150 and 174.
        var x = (parent.width - totalWidth) / 2f + radius
        val y = parent.height - indicatorHeight / 2f
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == active) activePaint else inactivePaint)
            x += 2 * radius + spacing
        }
    }

    private companion object {
        const val DOT_RADIUS_DP = 3f
        const val DOT_SPACING_DP = 6f
        const val INDICATOR_HEIGHT_DP = 20f
    }
}
