/*
 * Shows AlriNoScreen in a fragment, wrapped by ScreenContainer, with a view model that the
 * viewModels delegate creates lazily and keeps across configuration changes.
 */
package ru.welnonix.feature.app.availability.impl.presentation.tech.works

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import alrino.AlriNoViewModel

import ui.ScreenContainer

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class AlriNoFragment : Hilt_AlriNoFragment<AlriNoViewModel>(), CrossFeatureFragment {

    override val viewModelDelegate: AlriNoViewModel by viewModels()

    /**
     * The getter returns the delegate, so the contract and the screen share one view model.
     */
    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    @Composable
    override fun ScreenContent(viewModel: AlriNoViewModel) {
        ScreenContainer(viewModel) {
            AlriNoScreen()
        }
    }
}
