/*
 * Supplies the rows of an animated split plan list: for each SplitPlanItemState the base layout
 * asks for, it builds a SplitPlanItemView at full list width with wrapped height, and wires that
 * view's plan callback to the stored handler.
 */
package com.yandex.pay.feature.splitview.parts.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.yandex.pay.feature.splitview.anim.AnimatedConstraintLayout
import com.yandex.pay.feature.splitview.anim.AnimatedListLayout
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.parts.item.SplitPlanItemState
import com.yandex.pay.feature.splitview.parts.item.SplitPlanItemView

internal class SplitPlansAnimatedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AnimatedListLayout<SplitPlanItemState>(context, attrs, defStyleAttr) {

    private var changeCurrentPlanHandler: ((SplitPlan) -> Unit)? = null

    fun setupPlanChangingHandler(changeCurrentPlanHandler: ((SplitPlan) -> Unit)?) {
        this.changeCurrentPlanHandler = changeCurrentPlanHandler
    }

    override fun createItemView(
        state: SplitPlanItemState
    ): AnimatedConstraintLayout<SplitPlanItemState> = SplitPlanItemView(context) {
        // The field is read each time the callback fires, so a handler set or replaced after rows
        // exist still applies; while it is null the plan is dropped.
        changeCurrentPlanHandler?.invoke(it)
    }.apply { layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }
}
