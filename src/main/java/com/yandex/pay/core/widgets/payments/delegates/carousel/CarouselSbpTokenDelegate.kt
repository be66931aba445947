/*
 * Renders a saved SBP token as one card in a payments carousel built with the AdapterDelegates
 * library. The factory inflates the card layout. On each bind it fills in the logo, bank name and
 * cashback badge from the item, then styles the card and sets its click handling by selection
 * state. A tap reports only the token id through the callback, and the caller decides what
 * selecting it means.
 */
package com.yandex.pay.core.widgets.payments.delegates.carousel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.core.design.R.drawable
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.strings.R.string
import com.yandex.pay.core.widgets.databinding.YpayCarouselBankPaymentTokenDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.UserPaymentMethodInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo

/**
 * The callback receives the token id when a selected or unselected card is tapped; locked cards
 * never call it.
 */
internal fun carouselSbpTokenDelegate(
    sbpTokenSelectionAction: (UserSbpTokenInfo.Id) -> Unit,
): AdapterDelegate<List<Any>> {
    // The type arguments make this delegate take only list items that are UserSbpTokenContract
    // instances, so other item types in the same List<Any> are left to other delegates; inflating
    // with false leaves attaching to the parent.
    return adapterDelegateViewBinding<UserSbpTokenContract, Any, YpayCarouselBankPaymentTokenDelegateBinding>(
        viewBinding = { inflater, parent ->
            YpayCarouselBankPaymentTokenDelegateBinding.inflate(
                inflater,
                parent,
                false
            )
        }
    ) {
        // bind runs again whenever a recycled view holder is reused, so each branch below resets
        // the listener, label and background to clear values left by a previous item.
        bind {
            // The URL is null when the view state has no bank logo; the gray circle drawable is
            // passed alongside it.
            binding.ypayCarouselSbpLogo.loadImage(
                item.viewState.bankLogo?.lightLogoUrl,
                drawable.ypay_ic_bank_gray_circle
            )
            binding.ypayCarouselSbpBankName.text = item.viewState.bankName
            binding.ypayCarouselSbpCashback.setVisible(item.cashback.isBadgeVisible)
            binding.ypayCarouselSbpCashback.setText(item.cashback.formattedCashback)

            // SELECTED and UNSELECTED differ only in the background drawable; both keep the SBP
            // label and the tap callback.
            when (item.selection) {
                UserPaymentMethodInfo.Selection.SELECTED -> {
                    binding.ypayCarouselSbpContainerMain.setOnClickListener {
                        sbpTokenSelectionAction(item.viewState.id)
                    }
                    binding.ypayCarouselSbpTokenData.background = context.getCompatDrawable(
                        drawable.ypay_box_main_container_selected
                    )
                    binding.ypayCarouselSbp.text = getString(string.ypay_sbp)
                }
                UserPaymentMethodInfo.Selection.UNSELECTED -> {
                    binding.ypayCarouselSbpContainerMain.setOnClickListener {
                        sbpTokenSelectionAction(item.viewState.id)
                    }
                    binding.ypayCarouselSbpTokenData.background = context.getCompatDrawable(
                        drawable.ypay_box_main_container
                    )
                    binding.ypayCarouselSbp.text = getString(string.ypay_sbp)
                }
                UserPaymentMethodInfo.Selection.LOCKED -> {
                    // This empty listener replaces any earlier one, so a recycled card that was
                    // selectable can no longer fire the callback once it is locked.
                    binding.ypayCarouselSbpContainerMain.setOnClickListener {
                        // no-op: locked payment method
                    }
                    binding.ypayCarouselSbp.text = getString(string.ypay_unavailable)
                    binding.ypayCarouselSbpTokenData.background = context.getCompatDrawable(
                        drawable.ypay_box_main_container_locked
                    )
                }
            }
        }
    }
}
