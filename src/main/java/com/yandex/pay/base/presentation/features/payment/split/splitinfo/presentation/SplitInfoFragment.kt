/*
 * Shows the split info screen: button taps are forwarded to SplitInfoViewModel, and each rendered
 * state picks the title text from its isUpgraded flag. The view model is built lazily through a
 * subcomponent obtained from the activity component and held by the split info graph's back stack
 * entry. It is then wrapped in a saved-state factory that receives the fragment arguments and the
 * current back stack entry's saved state handle.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentSplitInfoBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.SplitInfoSideEffect
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.SplitInfoUiState
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.strings.R as StringsR

internal class SplitInfoFragment : BaseFragment<SplitInfoUiState, SplitInfoSideEffect>(
    R.layout.ypay_fragment_split_info
) {

    private val binding by viewBinding(YpayFragmentSplitInfoBinding::bind)

    // The view model factory comes from a component scoped to the split info navigation graph entry.
    override val viewModel by viewModels<SplitInfoViewModel> {
        // getBackStackEntry throws IllegalArgumentException unless the fragment sits inside
        // ypay_split_info_graph, and the cast fails unless the host's component is a
        // BaseActivityComponent.
        val component by scopedComponent(findNavController().getBackStackEntry(R.id.ypay_split_info_graph)) {
            (ComponentFinder.find(IActivityComponentHost::class.java, this@SplitInfoFragment).component as BaseActivityComponent)
                .splitInfoComponentFactory()
                .create()
        }
        val factory: IViewModelFactory<SplitInfoViewModel> = component.splitInfoViewModelFactory
        ViewModelSavedStateFactory(
            this@SplitInfoFragment,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { savedStateHandle ->
            when (factory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
            }
        }
    }

    /**
     * Each button only delegates to the view model; navigation and state changes happen there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ypayMainButton.setOnClickListener {
                viewModel.close()
            }
            ypayTextviewLink.setOnClickListener {
                viewModel.openSplitLink()
            }
        }
    }

    override fun render(state: SplitInfoUiState) {
        super.render(state)
        // True selects the upgraded title; false, which is also the result when no flag was
        // passed, selects the default one.
        val titleRes = if (state.isUpgraded) {
            StringsR.string.ypay_split_info_title_upgraded
        } else {
            StringsR.string.ypay_split_info_title_default
        }
        binding.ypayTextviewTitle.setText(getText(titleRes))
    }
}
