/*
 * Draws a divider under one item view, styled by a Gap. It decides whether to draw by comparing
 * the view-type masks of this item and the item at the next adapter position. Masks come from the
 * delegated ViewTypeMaskProvider, which by default is a masker built from an empty array.
 * DividerRules reads the gap's rule to say whether equal or differing masks get a line.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import rule.DividerRules
import ru.surfstudio.android.recycler.decorator.ViewHolderDecor
import viewtype.ViewTypeMaskProvider
import viewtype.ViewTypeMasker

class LinearDividerDrawer(
        private val gap: Gap,
        private val viewTypeMaskProvider: ViewTypeMaskProvider = ViewTypeMasker(intArrayOf()))
    : ViewHolderDecor,
        ViewTypeMaskProvider by viewTypeMaskProvider {

    // region PROPERTIES
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = gap.color
        strokeWidth = gap.height.toFloat()
    }

    /**
     * Alpha taken from gap.color, kept so each fade scales from it and not from the value last
     * written in draw.
     */
    private val alpha = dividerPaint.alpha
    // endregion

    override fun draw(canvas: Canvas,
                      view: View,
                      recyclerView: RecyclerView,
                      state: RecyclerView.State) {
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null && itemAnimator.isRunning) {
            // во время анимации списка разделитель не рисуется
            return
        }
        val holder = recyclerView.getChildViewHolder(view)
        // Null when the next position has no bound view, as for the last item; nextMask then falls
        // back to -1.
        val nextHolder = recyclerView.findViewHolderForAdapterPosition(holder.absoluteAdapterPosition + 1)
        val startX = gap.paddingStart + recyclerView.paddingLeft
        val bottom = view.bottom + view.translationY
        val endX = recyclerView.width - recyclerView.paddingRight - gap.paddingEnd
        // For example, a view at alpha 0.5 with a color alpha of 255 draws at 127.
        dividerPaint.alpha = (view.alpha * alpha).toInt()
        val currentMask = getMask(holder.itemViewType)
        val nextMask = nextHolder?.let { nextViewHolder -> getMask(nextViewHolder.itemViewType) } ?: -1
        val isSameMaskOnDifferentPositions = currentMask == nextMask
        if (
            (DividerRules.isBetweenSameAllowed(gap.rule) && isSameMaskOnDifferentPositions) || // разделитель между вьюшками с одинаковой маской
                (DividerRules.isBetweenDifferentAllowed(gap.rule) && !isSameMaskOnDifferentPositions) // разделитель между вьюшками с разными масками
        ) {
            canvas.drawLine(
                startX.toFloat(), bottom, endX.toFloat(), bottom,
                dividerPaint
            )
        }
    }
}
