/*
 * Shows the user settings as a list, passing row clicks and the back button on to the view model.
 * The view model is built through a feature component made from the host activity's component.
 * onViewCreated attaches the adapter and the back listener, and each later render call pushes the
 * state's rows into that adapter.
 */
package com.yandex.pay.base.presentation.features.usersettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentUserSettingsBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.usersettings.adapter.SettingsAdapter
import com.yandex.pay.base.presentation.features.usersettings.di.UserSettingsComponent
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.widgets.recycler.disableUpdatesAnimation

internal class UserSettingsFragment : BaseFragment<UserSettingsState, UserSettingsEffect>(
    contentLayoutId = R.layout.ypay_fragment_user_settings,
) {
    /**
     * The when picks the no-argument create or the create that takes a saved state handle,
     * depending on which factory variant the component supplies. The handle comes from the current
     * back stack entry, which may be null.
     */
    override val viewModel: UserSettingsViewModel by viewModels(
        factoryProducer = {
            // The feature component is scoped to this fragment and built from the host activity's component
            val component: UserSettingsComponent by scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .userSettingsComponentFactory()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<UserSettingsViewModel> = component.userSettingsViewModel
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
        }
    )

    private val binding by viewBinding(YpayFragmentUserSettingsBinding::bind)

    /**
     * Built on first use in onViewCreated. The bound reference viewModel::onListItemClick reads
     * viewModel at that point, so the view model exists before the adapter does.
     */
    private val adapter by lazyUnsafe { SettingsAdapter(viewModel::onListItemClick) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ypaySettingsList.adapter = adapter
        binding.ypaySettingsList.disableUpdatesAnimation()
        binding.ypayBackButton.setOnClickListener { viewModel.onBackPressed() }
    }

    override fun render(state: UserSettingsState) {
        super.render(state)

        // The Loading state submits nothing, so the rows already shown stay until the next list
        // state arrives.
        if (state is UserSettingsState.UserSettingsList) {
            adapter.submitList(state.items)
        }
    }
}
