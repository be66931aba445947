/*
 * Shows the maps route screen as a Compose fragment. The view model comes from viewModels() and is
 * handed to the base class as both delegate and contract. ScreenContent passes the view model it
 * receives to MapsRouteScreen, which wraps the content in ScreenContainer and registers a back
 * handler.
 */
package ru.welnonix.feature.maps.route.impl.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.viewModels
import base.BaseComposeFragment
import dagger.hilt.android.AndroidEntryPoint
import mapsroute.MapsRouteViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import ui.ScreenContainer
import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
class MapsRouteFragment : Hilt_MapsRouteFragment<MapsRouteViewModel>(), CrossFeatureFragment {

    /**
     * One instance serves as both viewModelDelegate and viewModelContract, so the base class and
     * the screen always work on the same state.
     */
    private val viewModel: MapsRouteViewModel by viewModels()

    /**
     * This property and viewModelContract return the same lazily created, fragment-scoped
     * instance, so a configuration change keeps that one object.
     */
    override val viewModelDelegate: MapsRouteViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(viewModel: MapsRouteViewModel) {
        MapsRouteScreen(viewModel)
    }

    @Composable
    fun MapsRouteScreen(viewModel: MapsRouteViewModel) {
        ScreenContainer(viewModel) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Red))
        }
        // Системная кнопка "назад" закрывает экран
        BackHandler { parentFragmentManager.popBackStack() }
    }
}
