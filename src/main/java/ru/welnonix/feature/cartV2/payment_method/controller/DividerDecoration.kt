/*
 * Draws a divider for each list row through a LinearDividerDrawer built from the given Gap. Before
 * drawing, it looks at the row below the current one to decide whether to skip the divider.
 */
package ru.welnonix.feature.cartV2.payment_method.controller

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.common.ui.recycler.decoration.decorators.divider.Gap
import ru.welnonix.common.ui.recycler.decoration.decorators.divider.LinearDividerDrawer
import ru.welnonix.feature.cartV2.payment_method.card.sber.controller.SberSyrovelUiStateController
import ru.surfstudio.android.recycler.decorator.ViewHolderDecor

class DividerDecoration(gap: Gap) : ViewHolderDecor {
    private val dividerDrawer = LinearDividerDrawer(gap)

    override fun draw(canvas: Canvas, child: View, parent: RecyclerView, state: RecyclerView.State) {

        // The holder at the next adapter position comes back null for the last row, or when the
        // next row is not laid out. Null is not a SberSyrovel holder, so the divider is still
        // drawn in those cases.
        val holder = parent.findViewHolderForAdapterPosition(
            parent.getChildViewHolder(child).absoluteAdapterPosition + 1
        )

        // No divider is drawn above a SberSyrovel item
        if (holder !is SberSyrovelUiStateController.Holder) {
            dividerDrawer.draw(canvas, child, parent, state)
        }
    }
}
