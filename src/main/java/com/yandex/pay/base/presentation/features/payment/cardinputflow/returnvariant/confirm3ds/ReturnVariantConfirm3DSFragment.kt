/*
 * Hosts the return-variant 3DS confirmation on the shared 3DS fragment base, supplying its view
 * model and web view facade provider. The view model comes from a factory producer. That producer
 * gets a ReturnVariantComponent scoped to the card_binding_return back stack entry and takes its
 * 3DS view model factory. It wraps that factory in a ViewModelSavedStateFactory bound to the
 * current back stack entry's saved state handle.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

internal class ReturnVariantConfirm3DSFragment : BaseConfirm3DSFragment() {
    /**
     * viewModels runs factoryProducer lazily on first access, so the card_binding_return entry
     * must already be on the back stack; getBackStackEntry throws otherwise. The when handles both
     * factory kinds, and with the empty-args factory the savedStateHandle goes unused.
     */
    override val viewModel: CardReturnVariant3DSViewModel by viewModels(
        factoryProducer = {
            // The component is scoped to the card binding return navigation graph
            val component: ReturnVariantComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.card_binding_return),
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .paymentCardBindingReturnVariantComponent()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<CardReturnVariant3DSViewModel> =
                component.addCard3DSViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle,
            ) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        },
    )

    /**
     * Because the view model doubles as the provider, reading this property creates the view model
     * if it does not exist yet.
     */
    override val webViewFacadeProvider: WebViewFacadeProvider
        get() = viewModel
}
