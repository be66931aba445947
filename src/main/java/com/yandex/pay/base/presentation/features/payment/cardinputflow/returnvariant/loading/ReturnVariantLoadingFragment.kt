/*
 * Shows the loading screen of the card-return flow by giving BaseLoadingFragment its view model.
 * The view model is built lazily: on first access the ReturnVariantComponent is fetched or created
 * on the card_binding_return back stack entry. Its loading factory is then wrapped in a
 * ViewModelSavedStateFactory. Screens that look the component up on that same entry can share one
 * instance.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.yandex.pay.base.R
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.loading.BaseLoadingFragment
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory

internal class ReturnVariantLoadingFragment : BaseLoadingFragment() {

    /**
     * This lambda runs only when viewModel is first read, so the fragment must already be in a
     * NavController. The when picks a call by factory kind: the loading factory takes no
     * arguments, so create() runs without the saved state handle.
     */
    override val viewModel: ReturnVariantLoadingViewModel by viewModels(
        factoryProducer = {
            // Component lives as long as the card binding return navigation graph
            val component by findNavController()
                .getBackStackEntry(R.id.card_binding_return)
                .scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                        .paymentCardBindingReturnVariantComponent()
                        .create()
                }
            val factory: IViewModelFactory<ReturnVariantLoadingViewModel> = component.loadingViewModel
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle,
            ) { savedStateHandle ->
                when (factory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
                }
            }
        },
    )
}
