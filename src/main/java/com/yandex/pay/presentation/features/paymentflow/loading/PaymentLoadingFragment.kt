/*
 * Shows the loading screen of the payment flow and builds its view model lazily, on first access.
 * The factory producer gets a payment-scoped component through the activity component and takes
 * the loading view model factory from it. It then wraps that factory in a saved-state factory,
 * which receives the fragment arguments and the saved state handle of the current back stack
 * entry.
 */
package com.yandex.pay.presentation.features.paymentflow.loading

import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.presentation.features.loading.BaseLoadingFragment
import com.yandex.pay.bolt.R
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent

internal class PaymentLoadingFragment : BaseLoadingFragment() {

    /**
     * Both findNavController calls need the fragment attached to a navigation host, and
     * getBackStackEntry throws if payment_graph is not on the back stack, so the view model must
     * not be read before that. The when chooses the create overload by the kind of factory the
     * component returns, and only the saved-state kind gets the handle.
     */
    override val viewModel: PaymentLoadingViewModel by viewModels(
        factoryProducer = {
            // The payment component lives as long as the payment graph's back stack entry
            val paymentComponent: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this@PaymentLoadingFragment)
                    .component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<PaymentLoadingViewModel> =
                paymentComponent.paymentLoadingViewModelFactory
            ViewModelSavedStateFactory(
                this@PaymentLoadingFragment,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle,
            ) { savedStateHandle: SavedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        },
    )
}
