/*
 * Renders a PaymentResultItem.Summary row through view binding as a RecyclerView adapter delegate.
 * On each bind it formats the total from the item's currency code and the context locale. It then
 * picks one of two presentations of the same views. Split-payment mode replaces or keeps the
 * amount depending on the first payment and the total, and hides the return image and points. The
 * regular mode shows the amount, a returned title and the plus points. Recycled views keep earlier
 * state, so each branch sets the visibility of the image and points explicitly.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultSummaryBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.extensions.setGradientText
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem
import java.util.Currency

fun summaryAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<PaymentResultItem.Summary, Any, YpayItemPaymentResultSummaryBinding>(
        viewBinding = {
            layoutInflater, root -> YpayItemPaymentResultSummaryBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            // Currency.getInstance throws IllegalArgumentException for a string that is not a
            // supported ISO 4217 code, so a bad code fails the whole bind.
            val currency = Currency.getInstance(item.currencyCode.toString())
            // Formatted before the branch, even though the split-payment branches with fixed
            // messages never use it.
            val total = PriceFormatter.format(currency, context.currentLocale, item.total)
            val splitPaymentInfo = item.splitPaymentInfo

            if (splitPaymentInfo != null) {
                // A total that is not a plain number is shown as an amount, not as zero
                val isZeroTotal = item.total.toIntOrNull() == 0

                // The amount with the celebratory title shows only when there is a first payment
                // and the total is not zero. For example, total "0" gives toIntOrNull 0, which
                // selects the fixed messages, while "0.00" gives null and still shows the
                // formatted amount.
                if (splitPaymentInfo.hasFirstPayment) {
                    if (!isZeroTotal) {
                        binding.ypayTotal.text = total
                        binding.ypayPaymentResultReturnTitle.text =
                            context.getString(StringResources.string.ypay_hurray_purchase_already_yours)
                    } else {
                        binding.ypayTotal.text =
                            context.getString(StringResources.string.ypay_purchase_is_already_yours)
                        binding.ypayPaymentResultReturnTitle.text =
                            context.getString(StringResources.string.ypay_will_remind_about_payments_in_advance)
                    }
                } else {
                    binding.ypayTotal.text =
                        context.getString(StringResources.string.ypay_purchase_is_already_yours)
                    binding.ypayPaymentResultReturnTitle.text =
                        context.getString(StringResources.string.ypay_will_remind_about_payments_in_advance)
                }

                // The split-payment texts take the place of the return image and points, so both
                // are hidden here.
                binding.ypayPaymentResultReturnImage.setVisible(false)
                binding.ypayPaymentResultReturnPoints.setVisible(false)
            } else {
                binding.ypayTotal.text = total
                binding.ypayPaymentResultReturnTitle.text = context.getString(StringResources.string.ypay_returned)

                // Shown again explicitly, because a recycled view may have been hidden by an
                // earlier split-payment bind.
                binding.ypayPaymentResultReturnImage.setVisible(true)
                binding.ypayPaymentResultReturnPoints.setVisible(true)

                // Null and zero are both treated as no points. The container then becomes
                // INVISIBLE, not GONE, so it keeps its space and the row height stays stable.
                if (item.plusPoints != null && item.plusPoints != 0) {
                    binding.ypayPaymentResultContainerPluspoints.visibility = View.VISIBLE
                    // The points count is drawn with a gradient between the start and end plus
                    // text colors, which are resolved at bind time.
                    binding.ypayPaymentResultReturnPoints.setGradientText(
                        requireNotNull(item.plusPoints).toString(),
                        intArrayOf(
                            getColor(DesignResources.color.ypay_text_plus_text_start),
                            getColor(DesignResources.color.ypay_text_plus_text_end)
                        )
                    )
                } else {
                    binding.ypayPaymentResultContainerPluspoints.visibility = View.INVISIBLE
                }
            }
        }
    }
}
