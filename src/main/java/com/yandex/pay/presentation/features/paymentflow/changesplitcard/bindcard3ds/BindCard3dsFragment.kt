/*
 * Shows a 3DS challenge page inside a bottom sheet while a card is being bound in the
 * change-split-card flow, reusing the shared 3DS confirmation layout and base fragment behaviour.
 * The challenge URL comes from the fragment arguments and is handed to the view model, whose state
 * change asks the base screen to open it. The view model is built from a component that lives on
 * the change-split-card navigation graph entry, so fragments in that graph share one component.
 * The view model also serves as the web view facade provider.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.bindcard3ds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.bolt.R
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.di.ChangeSplitCardComponent
import com.yandex.pay.base.R as BaseR

internal class BindCard3dsFragment : BaseConfirm3DSFragment(), BottomSheetFragment {

    /**
     * Built lazily on first access, so the change_split_card_graph entry must already be on the
     * back stack by then, or getBackStackEntry throws.
     */
    override val viewModel: BindCard3dsViewModel by viewModels {
        // The component lives as long as the change split card navigation graph entry
        val component: ChangeSplitCardComponent by findNavController()
            .getBackStackEntry(R.id.change_split_card_graph)
            .scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this)
                    .component as YPayActivityComponent)
                    .changeSplitCardComponentFactory()
                    .create()
            }
        val viewModelFactory: IViewModelFactory<BindCard3dsViewModel> = component.bindCard3dsViewModelFactory
        // The when picks the create call by the factory's kind, and an empty-args factory ignores
        // the saved state handle.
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

    /**
     * Web view access goes through the view model, which forwards to its injected provider.
     */
    override val webViewFacadeProvider: WebViewFacadeProvider
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container because the fragment manager does that, and the sheet is
        // then stretched to its full height.
        return inflater.inflate(BaseR.layout.ypay_fragment_confirm_3ds, container, false)
            .also { maximizeBottomSheetFragmentHeight(view = it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
        processUrl3ds()
    }

    private fun processUrl3ds() {
        // Without a URL argument nothing is started and the UI keeps its current state; this runs
        // on every view recreation, so the same URL is pushed again.
        val new3dsUrl = arguments?.getString(URL_3DS_KEY) ?: return
        viewModel.start3ds(new3dsUrl)
    }

    private companion object {
        const val URL_3DS_KEY = "url3ds"
    }
}
