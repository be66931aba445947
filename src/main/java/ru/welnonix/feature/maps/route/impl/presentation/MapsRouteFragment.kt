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
import screen.ScreenModel
import screen.ScreenViewModel
import ui.ScreenContainer

@AndroidEntryPoint(BaseComposeFragment::class)
class MapsRouteFragment : Hilt_MapsRouteFragment(), CrossFeatureFragment {

    /**
     * One instance serves as both screenViewModel and screenModel, so the base class and the
     * screen always work on the same state.
     */
    private val viewModelDelegate: MapsRouteViewModel by viewModels()

    override val screenViewModel: ScreenViewModel
        get() = viewModelDelegate

    override val screenModel: ScreenModel
        get() = viewModelDelegate

    @Composable
    override fun renderContent(screenModel: ScreenModel) {
        // The cast holds as long as the base class passes this fragment's screenModel, which is
        // always a MapsRouteViewModel.
        MapsRouteScreen(screenModel as MapsRouteViewModel)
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
