/*
 * Draws a split plan's payment schedule as a row of SplitProgressItemView cells. render picks the
 * layout by payment count: up to four payments get one cell each, placed by a horizontal Flow
 * helper. Longer plans get a first-payment cell plus a stretched tail cell that sums up the rest.
 * Both paths first remove the cells in insertedViews and clear the Flow's references, then create
 * cells with generated ids, apply a ConstraintSet and record the new cells. Colours come from the
 * plan's palette overlay, or else from a default palette chosen by whether the first payment is
 * required.
 */
package com.yandex.pay.feature.splitview.parts.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.getColor
import com.yandex.pay.feature.splitview.model.PlanColorsPalette
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitStatus
import java.util.Currency

internal class SplitProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The Flow is added once in init and stays a child; only its referenced ids change between
     * renders.
     */
    private val flow = Flow(context)

    private val horizontalGap = context.resources.getDimensionPixelSize(DesignResources.dimen.ypay_grid_6)

    private var inflatedPlan: SplitPlan? = null

    private var insertedViews: List<SplitProgressItemView> = emptyList()

    init {
        // Constraints below connect cells to this layout by id, so it needs a real id even when
        // created from code.
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }
        flow.id = View.generateViewId()
        flow.setHorizontalGap(horizontalGap)
        flow.setOrientation(Flow.HORIZONTAL)
        flow.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
        flow.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        addView(flow)
    }

    /**
     * Paid and expected colours switch between two colour families depending on the flag; coming
     * and canceled share the neutral colour.
     */
    private fun getDefaultPalette(isFirstPaidRequired: Boolean): PlanColorsPalette {
        val statusColorMap = mapOf<SplitStatus, Int>(
            SplitStatus.COMING to getColor(DesignResources.color.ypay_default_200),
            SplitStatus.PAID to getColor(
                if (isFirstPaidRequired) DesignResources.color.ypay_color_4_200 else DesignResources.color.ypay_color_6_200
            ),
            SplitStatus.EXPECTED to getColor(
                if (isFirstPaidRequired) DesignResources.color.ypay_color_4_400 else DesignResources.color.ypay_color_6_400
            ),
            SplitStatus.CANCELED to getColor(DesignResources.color.ypay_default_200),
            SplitStatus.FAILED to getColor(DesignResources.color.ypay_color_1_400)
        )
        return PlanColorsPalette(statusColorMap)
    }

    /**
     * Every cell gets a fresh id because ConstraintSet and Flow address children only by id.
     */
    private fun getItemView(currency: Currency): SplitProgressItemView {
        val view = SplitProgressItemView(context, currency)
        view.id = View.generateViewId()
        return view
    }

    private fun putCommonProgressViewsToLayout(
        startView: SplitProgressItemView,
        endView: SplitProgressItemView
    ) {
        val constraints = ConstraintSet()
        // Cloning keeps the constraints of existing children such as the Flow; the new cells are
        // described by id before they are added.
        constraints.clone(this)
        // Start view starts at start of parent
        constraints.constrainHeight(startView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraints.constrainWidth(startView.id, ConstraintSet.WRAP_CONTENT)
        constraints.connect(startView.id, ConstraintSet.START, this.id, ConstraintSet.START)
        constraints.connect(startView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        // End view expands from start view end to end of parent
        constraints.constrainHeight(endView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraints.constrainWidth(endView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraints.setMargin(endView.id, ConstraintSet.START, horizontalGap)
        constraints.connect(endView.id, ConstraintSet.START, startView.id, ConstraintSet.END)
        constraints.connect(endView.id, ConstraintSet.TOP, startView.id, ConstraintSet.TOP)
        constraints.connect(endView.id, ConstraintSet.BOTTOM, startView.id, ConstraintSet.BOTTOM)
        constraints.connect(endView.id, ConstraintSet.END, this.id, ConstraintSet.END)
        // Add both views
        addView(startView)
        addView(endView)

        // This is applied after addView so that the constraints reach the newly added cells.
        constraints.applyTo(this)
    }

    private fun renderCommonProgress(splitPlan: SplitPlan, currency: Currency) {
        val payments = splitPlan.payments
        // An empty plan leaves the cells shown before in place.
        if (payments.isEmpty()) return
        insertedViews.forEach { removeView(it) }
        // Clearing the references stops the Flow from positioning cells that are no longer
        // children.
        flow.setReferencedIds(intArrayOf())
        // Creating views
        val startView = getItemView(currency)
        val endView = getItemView(currency)
        val startViewItem = payments[0]
        startView.renderItemState(
            startViewItem, splitPlan.paletteOverlay ?: getDefaultPalette(splitPlan.isFirstPayRequired)
        )
        // The tail cell receives the whole list and skips the first payment itself.
        endView.renderTailState(
            payments, splitPlan.paletteOverlay ?: getDefaultPalette(splitPlan.isFirstPayRequired)
        )
        // Adding views to layout
        putCommonProgressViewsToLayout(startView, endView)
        insertedViews = listOf(startView, endView)
        requestLayout()
    }

    private fun renderSteppedProgress(splitPlan: SplitPlan, currency: Currency) {
        insertedViews.forEach { removeView(it) }
        flow.setReferencedIds(intArrayOf())
        // Creating views
        val itemViews = splitPlan.payments.map { getItemView(currency) }
        val constraints = ConstraintSet()
        constraints.clone(this)
        itemViews.forEachIndexed { index, itemView ->
            constraints.constrainWidth(itemView.id, ConstraintSet.MATCH_CONSTRAINT)
            constraints.constrainDefaultWidth(itemView.id, ConstraintSet.MATCH_CONSTRAINT)
            addView(itemView)
            val item = splitPlan.payments[index]
            itemView.renderItemState(
                item, splitPlan.paletteOverlay ?: getDefaultPalette(splitPlan.isFirstPayRequired)
            )
        }
        constraints.applyTo(this)
        // The cells are referenced once they are children, so the Flow chains them in payment
        // order with the horizontal gap between them.
        flow.setReferencedIds(itemViews.map { it.id }.toIntArray())
        insertedViews = itemViews
        requestLayout()
    }

    fun render(
        splitPlan: SplitPlan,
        currency: Currency
    ) {
        if (inflatedPlan == splitPlan) return

        // For example, 5 payments give a first cell and a tail cell announcing 4 more, while 4
        // payments give four separate cells.
        if (splitPlan.payments.size > 4) {
            renderCommonProgress(splitPlan, currency)
        } else {
            renderSteppedProgress(splitPlan, currency)
        }
    }

}
