/*
 * Hosts the King Club loyalty screen in a module-internal fragment. A fragment-scoped view model
 * goes to the shared Compose host with this screen's content, and the back gesture is routed to
 * the fragment's own onBackPressed.
 */
package ru.welnonix.feature.loyalty.impl.presentation.king.club

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import common.ScreenHost

import dagger.hilt.android.AndroidEntryPoint

import kingclub.KingClubComposables
import kingclub.KingClubViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import shared.ScreenBackHandler

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class KingClubFragment : Hilt_KingClubFragment<KingClubViewModel>(), CrossFeatureFragment {
    /**
     * Created lazily on first access and kept across configuration changes. Both overrides below
     * return this same instance.
     */
    private val viewModel: KingClubViewModel by viewModels()

    override val viewModelDelegate: KingClubViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(model: KingClubViewModel) {
        ScreenHost(model, KingClubComposables.content)
        // remember(this) keeps one back lambda per fragment instance across recompositions.
        ScreenBackHandler(
            onBackClick = remember(this) {
                {
                    this@KingClubFragment.onBackPressed()
                }
            }
        )
    }
}
