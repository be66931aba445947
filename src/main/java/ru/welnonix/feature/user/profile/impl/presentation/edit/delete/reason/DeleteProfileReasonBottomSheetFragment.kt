/*
 * Shows the delete-profile reason screen as a Hilt-injected Compose fragment. The view model from
 * viewModels() serves as both the base and the screen view model. renderContent casts it back to
 * its concrete type, and renderScreen draws the reason menu from its state inside the shared
 * view-model screen wrapper.
 */
package ru.welnonix.feature.user.profile.impl.presentation.edit.delete.reason

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import androidx.activity.compose.BackHandler

import dagger.hilt.android.AndroidEntryPoint

import deleteprofile.DeleteProfileReasonViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ComposeFragment

import uikit.ViewModelScreen

import ru.welnonix.common.foundation.vm.BaseViewModel
import viewmodel.ScreenViewModel

@AndroidEntryPoint(ComposeFragment::class)
class DeleteProfileReasonBottomSheetFragment :
    Hilt_DeleteProfileReasonBottomSheetFragment(),
    CrossFeatureFragment {
    private val viewModel: DeleteProfileReasonViewModel by viewModels()

    override fun baseViewModel(): BaseViewModel<*> = viewModel

    override fun screenViewModel(): ScreenViewModel = viewModel

    @Composable
    override fun renderContent(viewModel: ScreenViewModel) {
        // The cast assumes the argument is the instance from screenViewModel(). Any other
        // ScreenViewModel type throws ClassCastException.
        renderScreen(viewModel as DeleteProfileReasonViewModel)
    }

    @Composable
    fun renderScreen(viewModel: DeleteProfileReasonViewModel) {
        val viewModelState = viewModel.state()
        ViewModelScreen.Content(viewModel) {
            DeleteProfileReasonMenu(
                state = viewModelState,
            )
        }
        // While this composable is shown, system back is intercepted and passed to onBackPressed.
        BackHandler(
            onBack = { onBackPressed() },
        )
    }
}
