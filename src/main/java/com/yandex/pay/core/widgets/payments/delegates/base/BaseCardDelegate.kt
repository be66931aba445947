/*
 * Builds a list-adapter delegate that renders each UserCardContract row of a BasePaymentContract
 * list through view binding. Each bind fills the title, the logo and the cashback badge. It then
 * sets a network line and a radio icon chosen by the selection state, and a tap reports the card
 * id to cardSelectionHandler.
 */
package com.yandex.pay.core.widgets.payments.delegates.base

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.databinding.YpayBaseCardDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserPaymentMethodContract
import com.yandex.pay.core.widgets.payments.contracts.UserPaymentMethodInfo

/**
 * The handler gets the bound card's id on every tap, locked rows included, since the listener is
 * set regardless of selection.
 */
internal fun baseCardDelegate(
    cardSelectionHandler: (cardId: UserCardInfo.Id) -> Unit,
) = adapterDelegateViewBinding<UserCardContract, BasePaymentContract, YpayBaseCardDelegateBinding>(
    { layoutInflater, root -> YpayBaseCardDelegateBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        // The lambda reads item at click time, so a recycled holder reports the card bound now.
        binding.root.setOnClickListener {
            cardSelectionHandler(item.stateView.cardId)
        }
        val stateView = item.stateView
        binding.ypayCardInfo.text = getString(StringResources.string.ypay_card_title)
        // Passes the bank's light logo URL, which is null when there is no bank logo, along with
        // the card network image resource.
        binding.ypayCardLogo.loadImage(stateView.bankLogo?.lightLogoUrl, stateView.cardNetworkImageRes)
        // Visibility and text are both set on every bind, so a recycled view never keeps another
        // card's cashback.
        binding.ypayCashbackBadge.isVisible = item.stateView.cashback.isBadgeVisible
        binding.ypayCashbackBadge.text = item.stateView.cashback.formattedCashback
        // Every branch sets both the text and the radio icon, so no state stays behind from an
        // earlier item.
        when (item.selection) {
            UserPaymentMethodInfo.Selection.SELECTED -> {
                binding.ypayCardNetworkLast4.text = getString(
                    StringResources.string.ypay_dot_divider,
                    item.stateView.cardNetwork,
                    item.stateView.last4Digits,
                )
                binding.ypayRadioAccessoryState.setImageDrawable(
                    getCompatDrawable(
                        context = context,
                        drawableRes = DesignResources.drawable.ypay_ic_card_item_radio_checked,
                    )
                )
            }
            UserPaymentMethodInfo.Selection.UNSELECTED -> {
                binding.ypayCardNetworkLast4.text = getString(
                    StringResources.string.ypay_dot_divider,
                    item.stateView.cardNetwork,
                    item.stateView.last4Digits,
                )
                binding.ypayRadioAccessoryState.setImageDrawable(
                    getCompatDrawable(
                        context = context,
                        drawableRes = DesignResources.drawable.ypay_ic_card_item_radio_not_checked,
                    )
                )
            }
            // Locked cards show a not-accepted message with only the card network, dropping the
            // last four digits.
            UserPaymentMethodInfo.Selection.LOCKED -> {
                binding.ypayCardNetworkLast4.text = getString(
                    StringResources.string.ypay_shop_not_accept_card,
                    stateView.cardNetwork
                )
                binding.ypayRadioAccessoryState.setImageDrawable(
                    getCompatDrawable(
                        context = context,
                        drawableRes = DesignResources.drawable.ypay_ic_card_item_radio_locked,
                    )
                )
            }
        }

    }
}
