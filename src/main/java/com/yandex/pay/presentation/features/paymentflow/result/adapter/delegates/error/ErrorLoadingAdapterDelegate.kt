/*
 * Supplies a list adapter delegate that shows PaymentResultItem.ErrorLoading entries with a fixed
 * inflated layout and binds no item data.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.error

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultErrorLoadingBinding
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

/**
 * The type arguments make this delegate handle only ErrorLoading items; inflate passes false so
 * the list attaches the view itself, and the empty block leaves the views unchanged on every bind.
 */
internal fun errorLoadingAdapterDelegate(): AdapterDelegate<List<PaymentResultItem>> =
    adapterDelegateViewBinding<PaymentResultItem.ErrorLoading, PaymentResultItem, YpayItemPaymentResultErrorLoadingBinding>(
        { layoutInflater, root ->
            YpayItemPaymentResultErrorLoadingBinding.inflate(layoutInflater, root, false)
        }
    ) {
    }
