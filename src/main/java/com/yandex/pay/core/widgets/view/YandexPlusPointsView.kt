/*
 * Fills a layout of cashback points headers and a spending-limit row. The limit setters show the
 * limit text and box before they write text. setLimitReached also overwrites the first header
 * title, which setTextFirstHeader writes as well, so whichever call runs last decides that title.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.databinding.YpayItemCashbackPaycardInfoBinding

class YandexPlusPointsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: YpayItemCashbackPaycardInfoBinding = YpayItemCashbackPaycardInfoBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Turns the number into a string and formats it with PriceFormatter.formatPoints for the
     * context's current locale.
     */
    private fun formatNumberWithSpaces(number: Int): String {
        val formattedValue = PriceFormatter.formatPoints(context.currentLocale, number.toString())
        return formattedValue
    }

    /**
     * Both numbers are formatted the same way and fill the two placeholders of the limit string in
     * order: for received 1500 and total 3000, 1500 becomes the first argument and 3000 the
     * second.
     */
    fun setLimitInfo(received: Int, total: Int) {
        setLimitVisible(true)
        val formatReceived = formatNumberWithSpaces(received)
        val formatTotal = formatNumberWithSpaces(total)
        binding.limitInfo.text = context.getString(StringResources.string.ypay_info_limit_cashback, formatReceived, formatTotal)
    }

    fun setLimitReached(total: Int) {
        setLimitVisible(true)
        val formatTotal = formatNumberWithSpaces(total)
        binding.yPayAccruedPointsTitle.text = context.getString(StringResources.string.ypay_payment_plus_points_limit_reached)
        binding.limitInfo.text = context.getString(StringResources.string.ypay_cashback_limit_reached, formatTotal)
    }

    /**
     * The limit text and its box are always shown or hidden together.
     */
    fun setLimitVisible(visible: Boolean) {
        binding.limitInfo.visibility = if (visible) VISIBLE else GONE
        binding.ypayCashbackLimitBox.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The second header and the separator are toggled together.
     */
    fun setSecondHeaderVisible(visible: Boolean) {
        binding.yPayCashbackLinearLayoutHeader2.visibility = if (visible) VISIBLE else GONE
        binding.ypaySeparator.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Makes the title visible and joins the raw count and a title string with a space. Unlike the
     * limit values, this count is not passed through formatNumberWithSpaces.
     */
    fun setTextFirstHeader(point: Int) {
        binding.yPayAccruedPointsTitle.visibility = VISIBLE
        binding.yPayAccruedPointsTitle.text =
            point.toString() + " " + context.getString(StringResources.string.ypay_cashback_plus_title_pay)
    }

    /**
     * Whether this header is visible is left to setSecondHeaderVisible.
     */
    fun setTextSecondHeader(point: Int) {
        binding.yPayAccruedPointsTitle2.text =
            context.getString(StringResources.string.ypay_on_pay_card, point.toString())
    }
}
