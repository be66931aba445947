/*
 * Renders a Plus points message whose content and visibility depend on a PlusStateView. Assigning
 * state stores it and immediately calls render, which picks one show method per display mode. The
 * show methods set the visibility of this whole view, the return title and the explanation line,
 * and write the text of the points line. The points and almost-limit modes hide the view entirely
 * when points is zero.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.databinding.YpayViewBasementPlusBinding

public class PlusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = YpayViewBasementPlusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initializer does not run the setter, so DEFAULT_STATE is not rendered at construction;
     * the layout's own visibility holds until state is first assigned.
     */
    public var state: PlusStateView = PlusStateView.DEFAULT_STATE
        set(value) {
            field = value
            render(value)
        }

    private fun render(state: PlusStateView) {
        when (state.viewState) {
            PlusStateView.State.PLUS_POINTS -> showPlusPoints(state.points)
            PlusStateView.State.ALMOST_LIMIT -> showAlmostLimit(state.points)
            PlusStateView.State.LIMIT_REACHED -> showLimitReached()
            PlusStateView.State.NO_LIMIT -> showNoLimit()
            PlusStateView.State.PLUS_AFTER_TRIAL -> showPlusAfterTrial(state.points)
        }
    }

    private fun showAlmostLimit(points: Int) = with(binding) {
        // Zero points hides the whole view instead. Otherwise the plural form is chosen by the
        // points count, so 1 and 5 can take different forms, and a period is appended.
        if (points != 0) {
            visibility = VISIBLE
            ypayPlusPointsReturn.text = String.format("%s.", resources.getQuantityString(
                StringResources.plurals.ypay_plus_points, points, points))
            ypayTitleReturn.visibility = VISIBLE
            ypayPlusPointReturnWhy.visibility = View.VISIBLE
        } else {
            showNoLimit()
        }
    }

    private fun showLimitReached() = with(binding) {
        visibility = VISIBLE
        ypayPlusPointsReturn.text = context.getString(StringResources.string.ypay_payment_plus_points_limit_reached)
        ypayTitleReturn.visibility = GONE
        ypayPlusPointReturnWhy.visibility = View.GONE
    }

    private fun showNoLimit() {
        visibility = GONE
    }

    private fun showPlusAfterTrial(points: Int) = with(binding) {
        visibility = VISIBLE
        ypayPlusPointsReturn.text = resources.getString(
            StringResources.string.ypay_cashback_plus_only,
            points.toString()
        )
        ypayTitleReturn.visibility = GONE
        ypayPlusPointReturnWhy.visibility = View.GONE
    }

    private fun showPlusPoints(points: Int) = with(binding) {
        if (points != 0) {
            visibility = VISIBLE
            ypayPlusPointsReturn.text = resources.getQuantityString(
                StringResources.plurals.ypay_plus_points,
                points,
                points
            )
            ypayTitleReturn.visibility = VISIBLE
            // Uses the same plural text as the almost-limit mode but without the trailing period,
            // and keeps the explanation line hidden.
            ypayPlusPointReturnWhy.visibility = View.GONE
        } else {
            showNoLimit()
        }
    }
}
