/*
 * Supplies a 3DS confirmation screen for the continuous card input flow, reusing the base
 * confirmation fragment and providing only its view model and web view facade provider. The view
 * model is created lazily on first access, using a factory from a dependency component shared
 * across the card binding graph.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

/**
 * The base class reads both overridden properties, so neither should be accessed before the
 * fragment is attached to a navigation host.
 */
internal class Confirm3DSFragment : BaseConfirm3DSFragment() {

    /**
     * On first access, getBackStackEntry throws if the continuous card graph is not on the back
     * stack. Saved-state factories receive the current entry's handle, while empty-args factories
     * ignore it.
     */
    override val viewModel: CardContinuousVariant3DSViewModel by viewModels(
        factoryProducer = {
            // The component lives as long as the card binding graph's back stack entry.
            val component: ContinueVariantComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.card_binding_continuous_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .paymentCardBindingContinueVariantComponent()
                    .create()
            }
            val factory: IViewModelFactory<CardContinuousVariant3DSViewModel> = component.card3DSViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (factory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * Each read goes through the lazy viewModels delegate, so it returns the same instance as
     * viewModel.
     */
    override val webViewFacadeProvider: WebViewFacadeProvider get() = viewModel
}
