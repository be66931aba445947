/*
 * Hosts VpnErrorScreen inside ScreenContainer, using a VpnErrorViewModel that the viewModels
 * delegate scopes to this fragment and that the base class receives both as delegate and as
 * contract.
 */
package ru.welnonix.feature.app.availability.impl.presentation.vpn

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.ScreenContainer

import viewmodel.ViewModelContract

import vpnerror.VpnErrorViewModel

/**
 * Фрагмент экрана ошибки VPN.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
internal class VpnErrorFragment : Hilt_VpnErrorFragment<VpnErrorViewModel>(), CrossFeatureFragment {

    override val viewModelDelegate: VpnErrorViewModel by viewModels()

    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    @Composable
    override fun ScreenContent(viewModel: VpnErrorViewModel) {
        // ScreenContainer receives the view model, while VpnErrorScreen itself is called with no
        // arguments.
        ScreenContainer(viewModel) {
            VpnErrorScreen()
        }
    }
}
