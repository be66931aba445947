/*
 * Shows or hides a service fee row, which can be an older container with a text view, a
 * TextWithDottedLineBetweenView, or both; each view is optional and skipped when null.
 */
package ru.welnonix.feature.basket.util

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView
import ru.welnonix.util.ModelUtil

class ServiceFeeUpdater(
    private val context: Context?,
    private val serviceFeeContainer: LinearLayout?,
    private val serviceFeeTv: TextView?,
    private val serviceFeeNewView: TextWithDottedLineBetweenView? = null
) {

    fun update(serviceFee: Long?) {
        // Zero and null both mean no fee, so both row variants are hidden; otherwise the same
        // formatted price goes to each present view before it is made visible.
        if (serviceFee == 0L || serviceFee == null) {
            serviceFeeContainer?.visibility = View.GONE
            serviceFeeNewView?.visibility = View.GONE
        } else {
            serviceFeeTv?.text = context?.getString(R.string.price_with_ruble_sign, ModelUtil.getThousandsSeparatedString(serviceFee))
            serviceFeeContainer?.visibility = View.VISIBLE
            serviceFeeNewView?.setEndText(
                context?.getString(R.string.price_with_ruble_sign, ModelUtil.getThousandsSeparatedString(serviceFee))
            )
            serviceFeeNewView?.visibility = View.VISIBLE
        }
    }
}
