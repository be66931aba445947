/*
 * Bottom-sheet loading screen for the card binding flow. Its view model is created lazily. On
 * first access, it gets the CardBindingComponent held by the add_card_graph back stack entry,
 * building that component from the activity component if needed. It then wraps the component's
 * loading factory in a ViewModelSavedStateFactory. The view inflates the shared loading layout,
 * expands the sheet to full height, and sets up the shared-element animation once the view exists.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment

internal class AddCardLoadingFragment :
    BaseLoadingFragment(),
    BottomSheetFragment {

    // The view model factory comes from the card binding component scoped to the add card graph.
    override val viewModel: AddCardLoadingViewModel by viewModels {
        // getBackStackEntry throws if add_card_graph is not on the back stack, so this fragment
        // only works inside that navigation graph.
        val cardBindingComponent by scopedComponent(
            findNavController().getBackStackEntry(R.id.add_card_graph)
        ) {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .cardBindingComponentFactory()
                .create()
        }
        // The explicit interface type lets the when below cover both factory kinds. This factory
        // is empty-args, so create() is called and the handle is ignored.
        val viewModelFactory: IViewModelFactory<AddCardLoadingViewModel> =
            cardBindingComponent.addCardLoadingViewModel

        // The handle comes from the current back stack entry and can be null.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { savedStateHandle ->
            when (viewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ypay_fragment_loading, container, false)
        // The sheet is expanded before the view is attached, so it opens at full height.
        maximizeBottomSheetFragmentHeight(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class must finish its own view setup before the animation is configured.
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
    }
}
