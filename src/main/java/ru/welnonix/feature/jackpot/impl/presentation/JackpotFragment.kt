/*
 * Hosts the jackpot screen in a fragment. A fragment-scoped view model goes to the shared Compose
 * host with this screen's content, and the back gesture is routed to the fragment's own
 * onBackPressed.
 */
package ru.welnonix.feature.jackpot.impl.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import common.ScreenHost

import dagger.hilt.android.AndroidEntryPoint

import jackpot.JackpotComposables
import jackpot.JackpotViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import shared.ScreenBackHandler

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
class JackpotFragment : Hilt_JackpotFragment<JackpotViewModel>(), CrossFeatureFragment {
    /**
     * Created lazily on first access and kept across configuration changes. Both overrides below
     * return this same instance.
     */
    private val viewModel: JackpotViewModel by viewModels()

    override val viewModelDelegate: JackpotViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(model: JackpotViewModel) {
        ScreenHost(model, JackpotComposables.content)
        // remember(this) keeps one back lambda per fragment instance across recompositions.
        ScreenBackHandler(
            onBackClick = remember(this) {
                {
                    this@JackpotFragment.onBackPressed()
                }
            }
        )
    }
}
