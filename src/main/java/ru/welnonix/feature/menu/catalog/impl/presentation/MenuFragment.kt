/*
 * Shows the menu screen as a Compose-based fragment. The one view model from viewModels() serves
 * as delegate, contract, route key and route item. ScreenContent draws MenuScreen inside
 * ScreenContainer with the injected router. Back presses here finish the whole activity instead of
 * popping a back stack.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import route.RouteKeyOwner

import router.MenuRouter

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.ScreenContainer

import viewmodel.MenuViewModel
import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class MenuFragment :
    Hilt_MenuFragment<MenuViewModel>(),
    CrossFeatureFragment,
    RouteKeyOwner {
    @Inject
    lateinit var router: MenuRouter

    /**
     * It is scoped to this fragment, so the same instance lives through configuration changes and
     * backs every override below.
     */
    private val viewModel: MenuViewModel by viewModels()

    override val viewModelDelegate: MenuViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    override fun getRouteKey(): MenuViewModel = viewModel

    override fun getRouteItem(): MenuViewModel = viewModel

    @Composable
    override fun ScreenContent(viewModel: MenuViewModel) {
        MenuContent(viewModel)
    }

    @Composable
    fun MenuContent(menuViewModel: MenuViewModel) {
        val state = menuViewModel.state
        ScreenContainer(menuViewModel) {
            MenuScreen(state, router)
        }

        BackHandler { requireActivity().finish() }
    }
}
