/*
 * Supplies a list adapter delegate that shows PaymentResultItem.UnknownError entries with a fixed
 * inflated layout and binds no item data.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.error

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultUnknownErrorBinding
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

/**
 * The type arguments make this delegate handle only UnknownError items; inflate passes false so
 * the list attaches the view itself, and the empty block leaves the views unchanged on every bind.
 */
internal fun unknownErrorAdapterDelegate(): AdapterDelegate<List<PaymentResultItem>> =
    adapterDelegateViewBinding<PaymentResultItem.UnknownError, PaymentResultItem, YpayItemPaymentResultUnknownErrorBinding>(
        { layoutInflater, root ->
            YpayItemPaymentResultUnknownErrorBinding.inflate(layoutInflater, root, false)
        }
    ) {
    }
