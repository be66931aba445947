/*
 * Renders a PaymentResultItem.Total row by reusing the cart item layout through view binding. Each
 * bind restyles that layout as a total: medium text appearance on both texts, a container
 * background and horizontal margins. It then sets a fixed label and the sum, formatted with the
 * item's currency code and the context locale.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemCartItemBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.dpToPx
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem
import java.util.Currency

fun totalAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<PaymentResultItem.Total, Any, YpayItemCartItemBinding>(
        viewBinding = {
            layoutInflater, root -> YpayItemCartItemBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            with(binding) {
                // Label and sum get the same medium text appearance, set on every bind.
                TextViewCompat.setTextAppearance(ypayLabel, DesignResources.style.YPayTextAppearance_Text_M_Medium)
                TextViewCompat.setTextAppearance(ypaySum, DesignResources.style.YPayTextAppearance_Text_M_Medium)
                root.background = context.getCompatDrawable(DesignResources.drawable.ypay_box_main_container)
                // The cast only succeeds when the inflated root carries RecyclerView.LayoutParams,
                // which holds when the parent passed to inflate is the RecyclerView. Assigning the
                // params back applies the new margins.
                root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                    // Horizontal margins of 10 converted through dpToPx, with zero top and bottom
                    // margins, so the boxed row sits inset from the list edges.
                    setMargins(10.dpToPx, 0, 10.dpToPx, 0)
                }

                ypayLabel.setText(StringResources.string.ypay_cart_total_amount)

                val currency = Currency.getInstance(item.currencyCode.toString())
                // Currency.getInstance throws for an unsupported code, which would fail this bind.
                ypaySum.text = PriceFormatter.format(currency, context.currentLocale, item.sum)
            }
        }
    }
}
