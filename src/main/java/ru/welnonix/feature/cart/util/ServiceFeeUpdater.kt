/*
 * Shows or hides a service-fee row in two optional views and fills them with the fee text. The
 * text is the fee, thousands-separated, inside a placeholder string. Any view, or the context, may
 * be null and is then skipped.
 */
package ru.welnonix.feature.cart.util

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
    private val serviceFeeNewView: TextWithDottedLineBetweenView? = null,
) {
    /**
     * Null and 0L both count as no fee, so both rows are hidden. Any other value, including a
     * negative one, fills and shows them.
     */
    fun update(serviceFee: Long?): Unit = if(serviceFee != null && serviceFee != 0L) {
        serviceFeeTv?.text = context?.getString(R.string.common_dialog_text_placeholder, ModelUtil.getThousandsSeparatedString(serviceFee))

        serviceFeeContainer?.visibility = View.VISIBLE

        serviceFeeNewView?.setEndText(context?.getString(R.string.common_dialog_text_placeholder, ModelUtil.getThousandsSeparatedString(serviceFee)))
        serviceFeeNewView?.visibility = View.VISIBLE
    } else {
        serviceFeeContainer?.visibility = View.GONE

        serviceFeeNewView?.visibility = View.GONE
    }
}
