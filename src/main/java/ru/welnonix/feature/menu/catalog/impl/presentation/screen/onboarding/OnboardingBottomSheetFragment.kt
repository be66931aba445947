/*
 * Shows the onboarding bottom sheet through Compose: the fragment-scoped view model supplies
 * screen state to OnboardingBottomSheetContent and receives its events, while back presses go to
 * navigateBack().
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.screen.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.RootMviNavigableFragment

import dagger.hilt.android.AndroidEntryPoint

import onboarding.OnboardingBottomSheetViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.OnboardingBottomSheetContent

@AndroidEntryPoint(RootMviNavigableFragment::class)
internal class OnboardingBottomSheetFragment : Hilt_OnboardingBottomSheetFragment<OnboardingBottomSheetViewModel>(),
    CrossFeatureFragment {

    private val viewModel by viewModels<OnboardingBottomSheetViewModel>()

    @Composable
    override fun renderContent(viewModel: OnboardingBottomSheetViewModel) {
        val screenState = viewModel.screenState
        // UI events are passed back to the view model.
        OnboardingBottomSheetContent(null, screenState, viewModel::onEvent)
        // BackHandler stays enabled while this composable is in composition, so each system back
        // press here calls navigateBack() instead of running the default back behaviour.
        BackHandler { navigateBack() }
    }

    override fun provideViewModel(): OnboardingBottomSheetViewModel = viewModel
}
