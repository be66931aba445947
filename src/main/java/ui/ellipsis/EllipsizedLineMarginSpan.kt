/*
 * Leading margin span that shifts the last line right when it is ellipsized, by translating the
 * canvas in drawLeadingMargin instead of reserving margin width.
 */
package ui.ellipsis

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

import androidx.compose.ui.text.android.isLineEllipsized

/**
 * Expands the indentation of the last line of text.
 */
class EllipsizedLineMarginSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || paint == null) return
        val spanLine = layout.getLineForOffset(start)
        // Spans on any earlier line leave the canvas untouched.
        val isSpanLineLastTextLine = spanLine == layout.lineCount - 1
        if (isSpanLineLastTextLine && layout.isLineEllipsized(spanLine)) {
            val ellipsizeStartWidth = EllipsisWidths.startWidth(layout, spanLine, paint)
            val ellipsizeEndWidth = EllipsisWidths.endWidth(layout, spanLine, paint)
            val indent = ellipsizeStartWidth + ellipsizeEndWidth
            if (indent != 0f) {
                canvas!!.translate(indent, 0f)
            }
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Zero, because the shift comes solely from the canvas translation.
        return 0
    }
}
