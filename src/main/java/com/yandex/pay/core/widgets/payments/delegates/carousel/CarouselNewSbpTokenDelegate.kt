/*
 * Builds the carousel delegate for a NewSbpTokenContract item, which is drawn as the tile for
 * adding a new bank payment token. Each bind sets the cashback badge from item.cashback, then
 * reads item.accessoryState to choose the background and what a click does. LOCKED shows the
 * locked background and ignores clicks. SELECTED and UNSELECTED both forward clicks to
 * onNewTokenSelected and differ only in background.
 */
package com.yandex.pay.core.widgets.payments.delegates.carousel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.widgets.databinding.YpayCarouselNewBankPaymentTokenDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.NewSbpTokenContract

internal fun carouselNewSbpTokenDelegate(
    onNewTokenSelected: () -> Unit
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<NewSbpTokenContract, Any, YpayCarouselNewBankPaymentTokenDelegateBinding>(
        viewBinding = { inflater, root ->
            YpayCarouselNewBankPaymentTokenDelegateBinding.inflate(inflater, root, false)
        },
    ) {
        // Every branch sets both the listener and the background, because recycled views keep
        // whatever an earlier bind left on them.
        bind {
            binding.ypayCarouselNewPaymentTokenCashback.setVisible(item.cashback.isBadgeVisible)
            binding.ypayCarouselNewPaymentTokenCashback.text = item.cashback.formattedCashback
            when (item.accessoryState) {
                NewSbpTokenContract.AccessoryState.LOCKED -> {
                    // An empty listener replaces the one an earlier SELECTED or UNSELECTED bind
                    // may have left on this view, so taps on a locked tile do nothing.
                    binding.ypayCarouselNewPaymentTokenData.setOnClickListener { }
                    binding.ypayCarouselNewPaymentTokenData.background = context.getCompatDrawable(
                        DesignResources.drawable.ypay_box_main_container_locked
                    )
                }
                NewSbpTokenContract.AccessoryState.SELECTED -> {
                    // A tile that is already selected still reports clicks, so the handler may be
                    // called for the current selection.
                    binding.ypayCarouselNewPaymentTokenData.setOnClickListener { onNewTokenSelected() }
                    binding.ypayCarouselNewPaymentTokenData.background = context.getCompatDrawable(
                        DesignResources.drawable.ypay_box_main_container_selected
                    )
                }
                NewSbpTokenContract.AccessoryState.UNSELECTED -> {
                    binding.ypayCarouselNewPaymentTokenData.setOnClickListener { onNewTokenSelected() }
                    binding.ypayCarouselNewPaymentTokenData.background = context.getCompatDrawable(
                        DesignResources.drawable.ypay_box_main_container
                    )
                }
            }
        }
    }
}
