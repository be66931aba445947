/*
 * Renders a SummaryItemStateView into an inflated summary layout. Assigning state stores the value
 * and re-renders at once. LOADING makes the total and label invisible and hides the accessory
 * image. NORMAL shows them again, fills the merchant and product-count texts, and formats the sum
 * with the state's currency and the context's locale. Each render works only from the value passed
 * in.
 */
package com.yandex.pay.base.presentation.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.yandex.pay.base.databinding.YpayViewSummaryBinding
import com.yandex.pay.base.presentation.views.extentions.showAnimated
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.strings.R
import java.util.Currency

class SummaryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout's views are attached directly under this ConstraintLayout.
     */
    private val binding = YpayViewSummaryBinding.inflate(LayoutInflater.from(context), this)

    @Volatile
    var state: SummaryItemStateView = SummaryItemStateView.DEFAULT_STATE
        set(value) {
            field = value
            // Rendering runs on the calling thread, so assignments must come from the main thread
            // even though the field is volatile.
            render(value)
        }

    private fun render(newState: SummaryItemStateView) {
        when (newState.summaryState) {
            SummaryItemStateView.State.NORMAL -> {
                updateLabel(newState)
                updateTotal(newState)
            }
            SummaryItemStateView.State.LOADING -> {
                binding.apply {
                    ypayTotal.alpha = 0f
                    ypayContainerLabel.alpha = 0f
                    // Total and label keep their layout space at zero alpha, so the row does not
                    // change size while loading.
                    ypayCardItemAccessoryImage.hide()
                }
            }
        }
    }

    private fun updateLabel(state: SummaryItemStateView) {
        binding.ypayContainerLabel.showAnimated()

        when (state.merchantName) {
            null -> {
                binding.ypayTitleMerchant.isVisible = false
                binding.ypayTitleDot.isVisible = false
                binding.ypayTitleMerchant.text = ""

            }
            else -> {
                binding.ypayTitleMerchant.isVisible = true
                binding.ypayTitleDot.isVisible = true
                binding.ypayTitleMerchant.text = state.merchantName
            }
        }

        when {
            state.countProducts > 0 -> {
                // The plural form is picked from the count and locale, and the count also fills
                // the string's placeholder, so 3 is printed as 3 in the chosen form.
                binding.ypayTitleCountProducts.text = resources.getQuantityString(
                    R.plurals.ypay_products,
                    state.countProducts,
                    state.countProducts
                )
                binding.ypayTitleCountProducts.isVisible = true
                binding.ypayCardItemAccessoryImage.isVisible = true
            }
            else -> {
                // This overrides the merchant branch above, so a merchant with zero products shows
                // only its name, with no dot.
                binding.ypayTitleDot.isVisible = false
                binding.ypayTitleCountProducts.text = ""
                binding.ypayTitleCountProducts.isVisible = false
                binding.ypayCardItemAccessoryImage.isVisible = false
            }
        }

        // Only NORMAL sets enablement; LOADING keeps whatever the previous state set.
        isEnabled = state.isClickable

    }

    private fun updateTotal(state: SummaryItemStateView) {
        binding.ypayTotal.showAnimated()

        // The currency code's string form is looked up as an ISO 4217 code, and an unknown code
        // makes Currency.getInstance throw IllegalArgumentException.
        binding.ypayTotal.text = PriceFormatter.format(
            Currency.getInstance(state.currencyCode.toString()),
            context.currentLocale,
            state.orderSum
        )
    }
}
