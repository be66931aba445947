/*
 * Shows the logout dialog as a Hilt-injected Compose fragment. Its one lazily created view model
 * is returned as both the base and the screen view model, and renderContent casts it back so
 * renderScreen can draw the dialog content inside the shared view-model screen wrapper.
 */
package ru.welnonix.feature.user.profile.impl.presentation.edit.logout

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import logout.LogoutViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ComposeFragment

import uikit.ViewModelScreen

import ru.welnonix.common.foundation.vm.BaseViewModel
import viewmodel.ScreenViewModel

@AndroidEntryPoint(ComposeFragment::class)
class LogoutDialogFragment :
    Hilt_LogoutDialogFragment(),
    CrossFeatureFragment {
    private val viewModel: LogoutViewModel by viewModels()

    override fun baseViewModel(): BaseViewModel<*> = viewModel

    override fun screenViewModel(): ScreenViewModel = viewModel

    @Composable
    override fun renderContent(viewModel: ScreenViewModel) {
        // The cast holds only for the LogoutViewModel from screenViewModel(). Another type throws
        // ClassCastException.
        renderScreen(viewModel as LogoutViewModel)
    }

    @Composable
    fun renderScreen(viewModel: LogoutViewModel) {
        ViewModelScreen.Content(viewModel) {
            LogoutDialogContent()
        }
    }
}
