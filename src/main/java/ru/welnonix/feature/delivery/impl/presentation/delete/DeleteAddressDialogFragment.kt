/*
 * Hosts the delete-address dialog's Compose screen in a Hilt-injected fragment. The
 * fragment-scoped view model is handed to the base class as both the delegate and the contract,
 * and ScreenContent wraps DeleteAddressScreenV2 in ViewModelScreen.
 */
package ru.welnonix.feature.delivery.impl.presentation.delete

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import base.BaseComposeFragment
import common.ViewModelScreen

import dagger.hilt.android.AndroidEntryPoint

import deletion.DeleteAddressViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class DeleteAddressDialogFragment : Hilt_DeleteAddressDialogFragment<DeleteAddressViewModel>(),
    CrossFeatureFragment {

    /**
     * The same instance backs both overridden properties, so the delegate and the contract always
     * refer to one view model.
     */
    private val viewModel: DeleteAddressViewModel by viewModels()

    override val viewModelDelegate: DeleteAddressViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(component: DeleteAddressViewModel) {
        ViewModelScreen(component) {
            DeleteAddressScreenV2(component = component)
        }
    }
}
