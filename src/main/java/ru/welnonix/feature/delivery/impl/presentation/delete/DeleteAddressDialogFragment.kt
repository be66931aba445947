package ru.welnonix.feature.delivery.impl.presentation.delete

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import deletion.DeleteAddressViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screens.ComposeFragment

import ui.ComponentScreen

/**
 * The Hilt entry point lets the viewModels delegate below obtain an injected view model scoped to
 * this fragment.
 */
@AndroidEntryPoint(ComposeFragment::class)
internal class DeleteAddressDialogFragment : Hilt_DeleteAddressDialogFragment<DeleteAddressViewModel>(),
    CrossFeatureFragment {

    override val viewModel: DeleteAddressViewModel by viewModels()

    @Composable
    override fun renderContent(component: DeleteAddressViewModel) {
        ComponentScreen(component) {
            DeleteAddressScreenV2(component = it)
        }
    }
}
