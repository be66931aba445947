/*
 * Shows a split discount as a percentage label, or hides its root container, driven by an
 * immutable state object. Only updateState renders, so until its first call the inflated layout
 * keeps its defaults.
 */
package com.yandex.pay.core.widgets.discounts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.yandex.pay.core.strings.StringResources
import com.yandex.pay.core.widgets.databinding.YpayViewUserSplitDiscountBinding
import java.math.BigDecimal

public class UserSplitDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = YpayViewUserSplitDiscountBinding.inflate(LayoutInflater.from(context), this, true)

    @Volatile
    private var state: UserSplitDiscountViewState = UserSplitDiscountViewState.default()

    private fun render() {
        with(binding) {
            // signum is used rather than equals, so 0 and 0.00 both count as zero even though they
            // differ in scale.
            if (state.hideViewWhenZeroDiscount && state.discount.signum() == 0) {
                ypaySplitImageContainerRoot.visibility = View.GONE
            } else {
                ypaySplitImageContainerRoot.visibility = View.VISIBLE

                // Positive discounts are shown with a typographic minus sign (U+2212)
                val discount = if (state.discount > BigDecimal.ZERO) {
                    "−${state.discount}"
                } else {
                    // Negative values and a shown zero keep their own sign, so -5 renders as
                    // "-5%".
                    state.discount
                }

                ypaySplitDiscountText.text = if (state.isDiscountUntil) {
                    val template = context.getString(StringResources.string.ypay_up_to_to_n_percent)
                    // The number is passed as a string, so discount 15 fills the template with
                    // "−15". Without isDiscountUntil it would read "−15%".
                    template.format(discount.toString())
                } else {
                    "$discount%"
                }
            }
        }
    }

    /**
     * The lambda receives the current state and its result replaces it before the views are
     * redrawn. This touches views, so it must run on the main thread.
     */
    fun updateState(update: (UserSplitDiscountViewState) -> UserSplitDiscountViewState) {
        state = update(state)
        render()
    }
}
