/*
 * Hosts the welcome offer screen as a Compose-rendered fragment: a fragment-scoped view model
 * feeds its screen state into ScreenContainer and WelcomeOfferContent, and system back presses are
 * routed to navigateBack().
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.offer.welcome

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.RootMviNavigableFragment

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.ScreenContainer

import welcome.WelcomeOfferContent
import welcome.WelcomeOfferViewModel

@AndroidEntryPoint(RootMviNavigableFragment::class)
internal class WelcomeOfferFragment : Hilt_WelcomeOfferFragment<WelcomeOfferViewModel>(), CrossFeatureFragment {
    /**
     * Obtained lazily with fragment scope, so the same instance survives configuration changes and
     * is the one returned by provideViewModel.
     */
    private val viewModel by viewModels<WelcomeOfferViewModel>()

    @Composable
    override fun renderContent(viewModel: WelcomeOfferViewModel) {
        val screenState = viewModel.screenState
        ScreenContainer(viewModel) {
            WelcomeOfferContent(screenState)
        }
        BackHandler { navigateBack() }
    }

    override fun provideViewModel(): WelcomeOfferViewModel = viewModel
}
