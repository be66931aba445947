/*
 * Renders the combo detail screen through the detail variant of the navigable base fragment,
 * wrapping ComboDetailContent in ScreenContainer and sending back presses to navigateBack().
 */
package ru.welnonix.feature.menu.combo.detail.impl.presentation.detail

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.RootMviNavigableDetailFragment

import combo.ComboDetailContent
import combo.ComboDetailViewModel

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.ScreenContainer

@AndroidEntryPoint(RootMviNavigableDetailFragment::class)
internal class ComboDetailFragment : Hilt_ComboDetailFragment<ComboDetailViewModel>(), CrossFeatureFragment {

    private val viewModel by viewModels<ComboDetailViewModel>()

    @Composable
    override fun renderDetailContent(viewModel: ComboDetailViewModel) {
        ScreenContainer(viewModel) {
            ComboDetailContent()
        }
        BackHandler { navigateBack() }
    }

    override fun provideViewModel(): ComboDetailViewModel = viewModel

    /**
     * Returns the same fragment-scoped instance as provideViewModel, so both the general and the
     * detail hooks of the base class work with one view model.
     */
    override fun provideDetailViewModel(): ComboDetailViewModel = viewModel

}
