/*
 * Adapts a payment graph view model factory to a function of SavedStateHandle, calling create with
 * or without the handle depending on the factory's kind.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.IViewModelFactory.IEmptyArgsViewModelFactory
import com.yandex.pay.core.di.viewmodel.IViewModelFactory.ISavedStateHandleViewModelFactory

@PublishedApi
internal class PaymentFragmentGraphViewModelFactory(
    private val viewModelFactory: IViewModelFactory<PaymentGraphViewModel>,
) : (SavedStateHandle) -> PaymentGraphViewModel {
    override fun invoke(savedStateHandle: SavedStateHandle): PaymentGraphViewModel {
        // The when has no else branch, so it compiles only because these two branches cover every
        // subtype of the sealed IViewModelFactory. The empty-args branch ignores the handle.
        return when (val factory = viewModelFactory) {
            is IEmptyArgsViewModelFactory -> {
                factory.create()
            }

            is ISavedStateHandleViewModelFactory -> {
                factory.create(savedStateHandle)
            }
        }
    }
}
