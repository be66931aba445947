/*
 * Draws one rounded line per page across a horizontal list on each draw pass. The adapter gives
 * the page count, the first visible position picks the current line, and the progress from style
 * shifts width and colour from that line to the next, wrapping from the last line to the first.
 * Alignment and verticalPosition set where the row starts.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.dpToPxRounded
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.recycler.decorator.RecyclerViewDecor
import ru.welnonix.R

/**
 * Page indicator drawn over a horizontal list: one short rounded line per page, the current one
 * longer. While the list scrolls, the current line shrinks and the next one grows by the progress
 * [style] calculates. With [infiniteScroll] the adapter repeats its rows, so the lines count only
 * the real rows; [ordersCount] keeps the lines in page order for such a looping list.
 */
class ScaleLinePageIndicatorDecoration(
    context: Context,
    private val alignment: HorizontalAlignment2 = HorizontalAlignment2.CENTER,
    private val verticalPosition: VerticalPosition = VerticalPosition.BOTTOM,
    private val style: IndicatorProgressCalculator = IndicatorStyle(),
    private val infiniteScroll: Boolean = false,
    private val ordersCount: Boolean = false,
) : RecyclerViewDecor {

    private val lineHeight = dpToPxRounded(2).toFloat()
    private val lineWidth = dpToPxRounded(8).toFloat()
    private val activeLineWidth = dpToPxRounded(24).toFloat()
    private val lineSpacing = dpToPxRounded(4).toFloat()
    private val sideMargin = dpToPxRounded(16).toFloat()
    private val bottomMargin = dpToPxRounded(12).toFloat()

    private val activeColor = ContextCompat.getColor(context, R.color.white)
    /**
     * Inactive lines reuse the active colour with only its alpha replaced by INACTIVE_ALPHA, so
     * the blend below changes only transparency.
     */
    private val inactiveColor = ColorUtils.setAlphaComponent(activeColor, INACTIVE_ALPHA)

    /**
     * One paint and one rect serve every line of every draw, so each line sets its colour before
     * it is drawn.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val lineRect = RectF()

    override fun draw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val adapterCount = recyclerView.adapter?.itemCount ?: return
        // In a looping list the adapter count is divided by INFINITE_SCROLL_LOOPS to get the real
        // rows; a count below that constant is used as it is.
        val pagesCount = if (infiniteScroll && adapterCount >= EasyAdapter.INFINITE_SCROLL_LOOPS) {
            adapterCount / EasyAdapter.INFINITE_SCROLL_LOOPS
        } else {
            adapterCount
        }
        // With at least two pages, current and next are always different lines.
        if (pagesCount < 2 || recyclerView.childCount == 0) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return

        val progress = style.calculateProgress(recyclerView, firstPosition, adapterCount)
        // In a looping list the position is folded onto the pages: 4 pages and first position 9
        // give current 1 and next 2, and from page 3 the next wraps to 0.
        val current = if (infiniteScroll || ordersCount) firstPosition % pagesCount else firstPosition
        val next = (current + 1) % pagesCount

        // The current line loses exactly what the next one gains, so the row keeps this width
        // while scrolling: 4 pages give 24 + 3·8 + 3·4 = 60 dp.
        val totalWidth = activeLineWidth + (pagesCount - 1) * lineWidth + (pagesCount - 1) * lineSpacing
        var left = when (alignment) {
            HorizontalAlignment2.LEFT -> sideMargin
            HorizontalAlignment2.RIGHT -> recyclerView.width - sideMargin - totalWidth
            else -> (recyclerView.width - totalWidth) / 2f
        }
        val top = when (verticalPosition) {
            VerticalPosition.TOP -> bottomMargin
            VerticalPosition.BOTTOM_WITH_MARGIN -> recyclerView.height - bottomMargin - lineHeight
            else -> recyclerView.height - lineHeight
        }

        // With progress 0.25 the current line is 8 + 16·0.75 = 20 dp wide and three quarters
        // active, and the next line is 12 dp wide and a quarter active.
        val extraWidth = activeLineWidth - lineWidth
        for (page in 0 until pagesCount) {
            val width = when (page) {
                current -> lineWidth + extraWidth * (1f - progress)
                next -> lineWidth + extraWidth * progress
                else -> lineWidth
            }
            val fraction = when (page) {
                current -> 1f - progress
                next -> progress
                else -> 0f
            }
            paint.color = ColorUtils.blendARGB(inactiveColor, activeColor, fraction)
            lineRect.set(left, top, left + width, top + lineHeight)
            canvas.drawRoundRect(lineRect, lineHeight / 2f, lineHeight / 2f, paint)
            left += width + lineSpacing
        }
    }

    private companion object {
        const val INACTIVE_ALPHA = 0x66
    }
}
