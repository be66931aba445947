/*
 * Builds a RecyclerView adapter delegate that draws one SBP account token among the payment list's
 * BasePaymentContract items, inflating its row without attaching it to the parent. Each bind fills
 * every view from the bound item and string or drawable resources, so a recycled row keeps nothing
 * from the item it showed before.
 */
package com.yandex.pay.core.widgets.payments.delegates.base

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.strings.R
import com.yandex.pay.core.widgets.databinding.YpayBaseBankPaymentTokenDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.UserPaymentMethodInfo
import com.yandex.pay.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo

/**
 * [baseSbpTokenDelegate] represents an sbp account item
 */
internal fun baseSbpTokenDelegate(
    cardSelectionHandler: (cardId: UserSbpTokenInfo.Id) -> Unit
) = adapterDelegateViewBinding<UserSbpTokenContract, BasePaymentContract, YpayBaseBankPaymentTokenDelegateBinding>(
    viewBinding = { layoutInflater, root -> YpayBaseBankPaymentTokenDelegateBinding.inflate(layoutInflater, root, false) }
) {

    // The click listener is set again on every bind and reads item only when tapped, so a recycled
    // row reports the id of the token it shows now, not an earlier one.
    bind {
        binding.root.setOnClickListener {
            cardSelectionHandler(item.viewState.id)
        }

        val viewState = item.viewState
        binding.ypaySbpTokenTitle.text = getString(R.string.ypay_account_in, item.viewState.bankName)

        binding.ypaySbpTokenBadgeCashback.setVisible(item.cashback.isBadgeVisible)
        binding.ypaySbpTokenBadgeCashback.text = item.cashback.formattedCashback

        // Loads the light variant of the bank logo and passes the gray circle drawable as the
        // onError fallback.
        binding.ypaySbpTokenLogo.loadImage(
            data = viewState.bankLogo?.lightLogoUrl,
            onError = com.yandex.pay.core.design.R.drawable.ypay_ic_bank_gray_circle,
        )

        // Selected and unselected rows share the SBP subtitle and differ only in the radio icon. A
        // locked row swaps the subtitle for the unavailable text and shows the locked icon. The
        // click listener set above stays active in all three states.
        when (item.selection) {
            UserPaymentMethodInfo.Selection.SELECTED -> {
                binding.ypaySbpTokenSubtitle.text = getString(R.string.ypay_sbp)
                binding.ypaySbpTokenRadioAccessory.setImageDrawable(
                    context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_ic_card_item_radio_checked)
                )
            }
            UserPaymentMethodInfo.Selection.UNSELECTED -> {
                binding.ypaySbpTokenSubtitle.text = getString(R.string.ypay_sbp)
                binding.ypaySbpTokenRadioAccessory.setImageDrawable(
                    context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_ic_card_item_radio_not_checked)
                )
            }
            UserPaymentMethodInfo.Selection.LOCKED -> {
                binding.ypaySbpTokenSubtitle.text = getString(R.string.ypay_unavailable)
                binding.ypaySbpTokenRadioAccessory.setImageDrawable(
                    context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_ic_card_item_radio_locked)
                )
            }
        }
    }
}
