/*
 * Shows the 3-D Secure confirmation step of the payment flow by giving the shared base fragment
 * its view model, which also serves as the web view facade provider. The view model is built
 * lazily on first access. At that point the payment component is fetched or created against the
 * payment graph's back stack entry, its 3DS factory is taken, and a saved-state factory wraps it.
 */
package com.yandex.pay.presentation.features.paymentflow.confirm3ds

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.bolt.R
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent

internal class PaymentConfirm3DSFragment : BaseConfirm3DSFragment() {
    /**
     * Returns the view model itself, so the first read triggers the lazy creation below.
     */
    override val webViewFacadeProvider: WebViewFacadeProvider
        get() = viewModel

    /**
     * Scoping the component to the payment_graph entry lets screens inside that graph reuse one
     * instance. The when covers two factory kinds: an empty-args factory ignores the handle, and
     * the saved-state kind receives it from the current back stack entry.
     */
    override val viewModel: PaymentConfirm3DSViewModel by viewModels(
        factoryProducer = {
            // The payment component lives as long as the payment graph's back stack entry
            val navBackStackEntry = findNavController().getBackStackEntry(R.id.payment_graph)
            val component: PaymentComponent by navBackStackEntry.scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val factory: IViewModelFactory<PaymentConfirm3DSViewModel> = component.payment3DSViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (factory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory ->
                        factory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory ->
                        factory.create(savedStateHandle)
                }
            }
        }
    )
}
