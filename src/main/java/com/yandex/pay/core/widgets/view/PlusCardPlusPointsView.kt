/*
 * Inflates a cashback info layout into this LinearLayout and offers two display modes. Each mode
 * sets the visibility of the title, separator, second title, second header and Plus button, and
 * writes the points count into the title text.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.databinding.YpayItemCashbackPlusCardInfoBinding

class PlusCardPlusPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = YpayItemCashbackPlusCardInfoBinding.inflate(LayoutInflater.from(context), this)

    fun payCardPromoState(
        hasBankSdk: Boolean,
        points: Int,
        onPlusButtonClick: () -> Unit,
    ) = with(binding) {
        // gone holds VISIBLE when hasBankSdk is true and GONE otherwise, so the separator, second
        // title and second header show only with the bank SDK.
        val gone = if (hasBankSdk) View.VISIBLE else View.GONE
        yPayAccruedPointsTitle.visibility = View.VISIBLE
        yPaySeparator.visibility = gone
        yPayAccruedPointsTitle2.visibility = gone
        yPayCashbackLinearLayoutHeader2.visibility = gone
        PlusButton.visibility = View.VISIBLE
        yPayAccruedPointsTitle.text = context.getString(StringResources.string.ypay_more_on_pay_card, points.toString())
        // Each call replaces the previous click listener, so only the latest callback runs.
        PlusButton.setOnClickListener { onPlusButtonClick() }
    }

    /**
     * Hides everything except the points title, including the Plus button, so no click callback
     * can be reached in this mode.
     */
    fun paymentState(points: Int) = with(binding) {
        yPayAccruedPointsTitle.visibility = View.VISIBLE
        yPaySeparator.visibility = View.GONE
        yPayCashbackLinearLayoutHeader2.visibility = View.GONE
        yPayAccruedPointsTitle2.visibility = View.GONE
        PlusButton.visibility = View.GONE
        yPayAccruedPointsTitle.text = context.getString(StringResources.string.ypay_more_on_pay_card, points.toString())
    }
}
