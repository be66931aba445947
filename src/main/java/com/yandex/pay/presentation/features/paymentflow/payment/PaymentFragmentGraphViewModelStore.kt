/*
 * Returns the view model store of a lazily resolved owner, which Lazy resolves on the first call
 * and reuses afterward.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class PaymentFragmentGraphViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
