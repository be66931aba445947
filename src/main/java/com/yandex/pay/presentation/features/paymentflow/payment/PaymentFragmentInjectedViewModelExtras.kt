/*
 * Picks creation extras for an injected view model. Non-null extras from the producer come first,
 * then the owner's default creation extras, then CreationExtras.Empty, the same order as
 * PaymentFragmentGraphExtras.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@PublishedApi
internal class PaymentFragmentInjectedViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // This is reached only without supplied extras, and the lazy owner is resolved only here.
        // Owners that do not implement HasDefaultViewModelProviderFactory get the empty set.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
