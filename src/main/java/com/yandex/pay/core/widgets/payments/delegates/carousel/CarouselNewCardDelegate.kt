/*
 * Builds a list adapter delegate that draws an AddNewCardContract item as the "add new card" tile
 * in a carousel whose items are typed as Any. Each bind sets the cashback badge from
 * item.cashback, attaches a click listener that calls the supplied handler, and picks the selected
 * or plain container background from item.isSelected.
 */
package com.yandex.pay.core.widgets.payments.delegates.carousel

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.widgets.databinding.YpayCarouselNewCardDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.AddNewCardContract

internal fun carouselNewCardDelegate(
    newCardSelectionHandler: () -> Unit
): AdapterDelegate<List<Any>> {
    // The first type argument limits this delegate to items that are AddNewCardContract, while the
    // list may hold any other item types.
    return adapterDelegateViewBinding<AddNewCardContract, Any, YpayCarouselNewCardDelegateBinding>(
        viewBinding = { inflater, root ->
            YpayCarouselNewCardDelegateBinding.inflate(inflater, root, false)
        },
    ) {
        bind {
            binding.ypayCarouselNewCardCashback.apply {
                isVisible = item.cashback.isBadgeVisible
            }
            binding.ypayCarouselNewCardCashback.text = item.cashback.formattedCashback
            // The listener is set again on every bind, and the handler takes no arguments, so a
            // click does not say which item was tapped.
            binding.ypayPlusNewCardData.setOnClickListener {
                newCardSelectionHandler()
            }
            // Both branches set the background so that a recycled view never keeps the selected
            // look from an earlier item.
            if (item.isSelected) {
                binding.ypayPlusNewCardData.background =
                    context.getCompatDrawable(DesignResources.drawable.ypay_box_main_container_selected)
            } else {
                binding.ypayPlusNewCardData.background =
                    context.getCompatDrawable(DesignResources.drawable.ypay_box_main_container)
            }
        }
    }
}
