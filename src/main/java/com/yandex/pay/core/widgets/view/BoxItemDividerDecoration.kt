/*
 * Draws a horizontal divider drawable under RecyclerView children, inset from the list's own
 * padding by the given left and right paddings.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable

internal class BoxItemDividerDecoration(
    context: Context,
    private val dividerLeftPadding: Int,
    private val dividerRightPadding: Int,
    private val dividerSize: Int = DEFAULT_DIVIDER_SIZE,
) : RecyclerView.ItemDecoration() {

    private val divider =
        requireNotNull(context.getCompatDrawable(DesignResources.drawable.ypay_bg_line_divider_decorator))

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Stops one short of childCount, so no line is drawn below the last attached child; with
        // zero or one child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // The line starts at the child's bottom edge and is dividerSize pixels tall; for
            // example, a bottom of 120 with the default size of 2 fills 120 to 122.
            val top = child.bottom
            divider.setBounds(
                parent.paddingStart + dividerLeftPadding,
                top,
                parent.width - parent.paddingEnd - dividerRightPadding,
                top + dividerSize,
            )
            divider.draw(c)
        }
    }

    private companion object {
        private const val DEFAULT_DIVIDER_SIZE = 2
    }
}
