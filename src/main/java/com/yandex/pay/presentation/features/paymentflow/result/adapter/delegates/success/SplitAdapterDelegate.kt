/*
 * Builds an adapter delegate that shows a Split result item in the split payment-result layout;
 * each bind hands the item's split plan and currency to the layout's split result view.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultSplitBinding
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

internal fun splitAdapterDelegate() =
    adapterDelegateViewBinding<PaymentResultItem.Split, Any, YpayItemPaymentResultSplitBinding>(
        { layoutInflater, root ->
            YpayItemPaymentResultSplitBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.splitResultView.render(item.splitPlan, item.currency)
        }
    }
