/*
 * Inflates a trial toggle layout into this LinearLayout and shows a points message. It reports the
 * toggle's state only after the caller has marked the trial as editable.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.databinding.YpayViewTrialPlusBinding

public class PlusTrialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = YpayViewTrialPlusBinding.inflate(LayoutInflater.from(context), this, true)
    private var trialEditable: Boolean = false

    /**
     * Returns null, not false, while not editable, so a toggle that is off reads differently from
     * a trial that cannot be edited.
     */
    public fun getTrialStatus(): Boolean? = if (trialEditable) {
        binding.trialToggle.isChecked
    } else {
        null
    }

    public override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.trialToggle.isEnabled = enabled
        // Also enables or disables the root of the hierarchy this view is attached to. The
        // identity check skips that step when this view is itself the root, since super has
        // already set it.
        if (rootView !== this) {
            rootView.isEnabled = enabled
        }
    }

    public fun setPoints(points: Int) {
        binding.ypayPlusPointsReturn.text = resources.getString(
            StringResources.string.ypay_get_plus_points,
            points.toString()
        )
    }

    public fun setTrialEditable(editable: Boolean) {
        this.trialEditable = editable
    }
}
