/*
 * Hosts the 3-D Secure confirmation step of adding a card as a bottom sheet that is stretched to
 * full height. The view model is kept in the fragment's own store, but its factory comes from a
 * card-binding component scoped to the back stack entry of the add-card navigation graph. The web
 * view facade the base fragment asks for is served by that view model. Because the factory calls
 * findNavController, the view model must first be read once the fragment is attached to a
 * navigation host.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

internal class AddCardConfirm3DSFragment : BaseConfirm3DSFragment(), BottomSheetFragment {
    /**
     * Resolves to the fragment itself, so the view model store and creation extras below are the
     * fragment's own and not a parent's or the graph's.
     */
    private val ownerDelegate: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Only the dependency graph is shared with the add-card flow: the component is looked up by
     * scopedComponent with the R.id.add_card_graph entry as scope. The view model instance itself
     * stays in this fragment's store.
     */
    override val viewModel by createViewModelLazy(
        AddCardConfirm3DSViewModel::class,
        storeProducer = { ownerDelegate.viewModelStore },
        extrasProducer = {
            (ownerDelegate as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            val scope = findNavController().getBackStackEntry(R.id.add_card_graph)
            val cardBindingComponent: CardBindingComponent by scopedComponent(scope) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this@AddCardConfirm3DSFragment)
                    .component as BaseActivityComponent)
                    .cardBindingComponentFactory().create()
            }

            cardBindingComponent
                .addCard3DSViewModelFactory
                .let { factory ->
                    ViewModelSavedStateFactory(
                        owner = this@AddCardConfirm3DSFragment,
                        defaultArgs = arguments,
                        entryHandle = findNavController().currentBackStackEntry?.savedStateHandle,
                    ) {
                        // The factory's kind decides whether the saved state handle is passed on.
                        // The Factory declared next to the view model is an empty-args factory, so
                        // it takes the create() branch.
                        when(factory) {
                            is IViewModelFactory.IEmptyArgsViewModelFactory<*> -> factory.create()
                            is IViewModelFactory.ISavedStateHandleViewModelFactory<*> -> factory.create(it)
                        }
                    }
                }
        },
    )

    /**
     * Read by the base fragment, and the view model in turn forwards the call to its injected
     * provider.
     */
    override val webViewFacadeProvider: WebViewFacadeProvider
        get() = viewModel

    /**
     * Fixed at true, so this screen always reports itself as a bottom sheet.
     */
    override val isBottomSheetFragment: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The height is maximized on the freshly inflated view before it is returned, so the sheet
        // opens at full size.
        return inflater.inflate(R.layout.ypay_fragment_confirm_3ds, container, false)!!
            .also { maximizeBottomSheetFragmentHeight(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
    }
}
