/*
 * Wraps an owner-producing function in a named type; each call runs the producer again, with no
 * caching.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class PaymentFragmentGraphViewModelStoreOwner(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
