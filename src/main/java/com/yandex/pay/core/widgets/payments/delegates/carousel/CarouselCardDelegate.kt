/*
 * Builds a RecyclerView adapter delegate that draws one bank card as a compact carousel tile; the
 * list may hold any items, but this delegate binds only UserCardContract entries. Each bind routes
 * taps on the tile container to the caller's handler. It fills the title, network, last four
 * digits, logo and cashback badge from the item's stateView. It then styles the container
 * background by selection state.
 */
package com.yandex.pay.core.widgets.payments.delegates.carousel

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.strings.R
import com.yandex.pay.core.widgets.databinding.YpayCarouselCardDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserPaymentMethodInfo

/**
 * [carouselCardDelegate] represents card info item
 */
internal fun carouselCardDelegate(
    cardSelectionHandler: (cardId: UserCardInfo.Id) -> Unit
) = adapterDelegateViewBinding<UserCardContract, Any, YpayCarouselCardDelegateBinding>(
    viewBinding = { layoutInflater, root -> YpayCarouselCardDelegateBinding.inflate(layoutInflater, root, false) }
) {

    bind {
        // Only the ypayCardSmallData container gets the listener, not the root. The listener reads
        // item at tap time, so a recycled tile reports its current card id.
        binding.ypayCardSmallData.setOnClickListener {
            cardSelectionHandler(item.stateView.cardId)
        }

        // card name and type.
        binding.ypayCarouselCardName.text = getString(R.string.ypay_card_title)
        // Network and last four digits are the two arguments of the ypay_dot_divider format
        // string, network first.
        binding.ypayCarouselCardNetworkWithLast4.text =
            getString(
                R.string.ypay_dot_divider, item.stateView.cardNetwork, item.stateView.last4Digits
            )
        // The bank's light logo URL is loaded with the card network's own image resource as the
        // onError fallback.
        val bankLogo = item.stateView.bankLogo?.lightLogoUrl
        binding.ypayCarouselCardLogo.loadImage(
            data = bankLogo, onError = item.stateView.cardNetworkImageRes
        )
        // GONE rather than INVISIBLE, so a hidden cashback badge takes no space in the tile's
        // layout.
        binding.ypayCarouselCardCashback.setVisibility(
            if (item.stateView.cashback.isBadgeVisible) View.VISIBLE else View.GONE
        )
        binding.ypayCarouselCardCashback.text = item.stateView.cashback.formattedCashback

        // Selection only swaps the container background drawable. There is no subtitle or radio
        // icon here, and locked tiles keep their click listener.
        when (item.selection) {
            UserPaymentMethodInfo.Selection.SELECTED -> {
                binding.ypayCardSmallData.background =
                    context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_box_main_container_selected)
            }
            UserPaymentMethodInfo.Selection.UNSELECTED -> {
                binding.ypayCardSmallData.background =
                    context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_box_main_container)
            }
            UserPaymentMethodInfo.Selection.LOCKED -> {
                binding.ypayCardSmallData.background =
                    context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_box_main_container_locked)
            }
        }
    }
}
