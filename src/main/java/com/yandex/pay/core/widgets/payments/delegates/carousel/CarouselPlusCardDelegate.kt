/*
 * Builds the carousel delegate for PlusCardContract items, drawn with a small plus card view. The
 * three callbacks are passed to the view's setup once, when the binding is inflated, not on each
 * bind. Each bind only passes item.plusCardInfo to render.
 */
package com.yandex.pay.core.widgets.payments.delegates.carousel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.core.widgets.databinding.YpayCarouselPlusCardDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo

internal fun carouselPlusCardDelegate(
    onSelectPlusCardAction: (PlusCardInfo.Id) -> Unit,
    onOpenPlusCardAction: () -> Unit,
    onRetrySyncCard: (PlusCardInfo.Id) -> Unit,
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<PlusCardContract, Any, YpayCarouselPlusCardDelegateBinding>(
        viewBinding = { inflater, root ->
            YpayCarouselPlusCardDelegateBinding.inflate(inflater, root, false).apply {
                // Setup runs once for each inflated view, so every item that later reuses this
                // view shares the same callbacks.
                ypaySmallPlusCard.setup(
                    onSelectPlusCardAction = onSelectPlusCardAction,
                    onOpenPlusCardAction = onOpenPlusCardAction,
                    onRetrySyncCardWithBackend = { id -> id?.let(onRetrySyncCard) },
                )
            }
        },
    ) {
        bind {
            binding.ypaySmallPlusCard.render(item.plusCardInfo)
        }
    }
}
