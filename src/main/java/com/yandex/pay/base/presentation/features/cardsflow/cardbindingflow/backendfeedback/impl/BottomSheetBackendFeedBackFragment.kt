/*
 * Shows a backend error screen as a bottom sheet inside the add-card flow, reusing the shared
 * backend error layout at full sheet height. Its view model comes from a card-binding Dagger
 * component tied to the add_card_graph back stack entry rather than to this fragment. That graph
 * entry must be on the navigation back stack when the view model is first requested, or
 * getBackStackEntry throws.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent
import com.yandex.pay.base.presentation.features.error.BaseBackendErrorFragment
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment

internal class BottomSheetBackendFeedBackFragment : BaseBackendErrorFragment(), BottomSheetFragment {

    /**
     * Owned by this fragment, so the view model is cleared with it, while the component it comes
     * from lives on the graph entry. The saved state handle comes from the current back stack
     * entry and may be null. The when picks the create call that matches the factory's kind, and
     * empty-args factories ignore the handle.
     */
    override val viewModel: BottomSheetBackendFeedBackViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            // Component scoped to the add-card navigation graph entry
            val component: CardBindingComponent by findNavController()
                .getBackStackEntry(R.id.add_card_graph)
                .scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                        .cardBindingComponentFactory()
                        .create()
                }
            val viewModelFactory: IViewModelFactory<BottomSheetBackendFeedBackViewModel> =
                component.backendFeedBackViewModel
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated with attachToRoot false because the fragment manager attaches it.
        // Its height is then maximized so the sheet opens fully expanded.
        return inflater.inflate(R.layout.ypay_fragment_backend_error, container, false).also {
            maximizeBottomSheetFragmentHeight(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs before the shared-element animation is configured.
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
    }
}
