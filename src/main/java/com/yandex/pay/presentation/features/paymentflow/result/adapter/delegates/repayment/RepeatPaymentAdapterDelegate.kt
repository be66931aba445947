/*
 * Builds the list-adapter delegate for the repeat-payment result item: the inflation block wires
 * the carousel's click callbacks once per view holder, and the bind block fills the carousel and
 * both texts from the current item each time it is bound.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.repayment

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultRepeatPaymentBinding
import com.yandex.pay.base.utils.addIfNotNull
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

internal fun repeatPaymentAdapterDelegate(
    onPlusItemClickAction: (PlusCardInfo.Id) -> Unit,
    onCardClickAction: (UserCardInfo.Id) -> Unit,
) = adapterDelegateViewBinding<PaymentResultItem.RepeatPayment, PaymentResultItem, YpayItemPaymentResultRepeatPaymentBinding>(
    { inflater, parent ->
        YpayItemPaymentResultRepeatPaymentBinding.inflate(inflater, parent, false).apply {
            // Callbacks are set only at inflation, so a recycled holder keeps them; new-card
            // clicks do nothing and no SBP callbacks are given.
            ypayRepeatPaymentCarousel.setup(
                onNewCardClickAction = { },
                onPlusItemClickAction,
                onCardClickAction,
                onSbpTokenSelected = null,
                onNewSbpTokenSelected = null
            )
        }
    },
) {
    bind {
        val carousel = binding.ypayRepeatPaymentCarousel
        // A plus card contract, if present, comes first, followed by every card contract in order;
        // with neither, an empty list is rendered.
        val contracts = buildList {
            addIfNotNull(item.plusCardContract)
            addAll(item.cardsListContract)
        }
        carousel.render(contracts)

        // Title and subtitle fall back to default string resources when the item supplies no
        // resource id.
        binding.ypayRepeatPaymentTitle.text = context.getString(
            item.titleTextId ?: StringResources.string.ypay_repeat_payment_title_default
        )
        binding.ypayRepeatPaymentSubtitle.text = context.getString(
            item.subTitleText ?: StringResources.string.ypay_repeat_payment_subtitle_default
        )
    }
}
