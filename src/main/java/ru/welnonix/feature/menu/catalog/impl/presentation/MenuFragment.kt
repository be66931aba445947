package ru.welnonix.feature.menu.catalog.impl.presentation

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import ck.a

import container.ScreenContainer

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import route.RouteKeyOwner

import router.MenuRouter

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ScreenModel

import viewmodel.MenuViewModel

@AndroidEntryPoint(BaseComposeFragment::class)
internal class MenuFragment :
    Hilt_MenuFragment(),
    CrossFeatureFragment,
    RouteKeyOwner {
    /**
     * Set by Hilt field injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var router: MenuRouter

    private val viewModel: MenuViewModel by viewModels()

    override fun getRouteKey(): MenuViewModel = viewModel

    override fun getRouteItem(): MenuViewModel = viewModel

    @Composable
    override fun renderContent(
        route: ScreenModel,
    ) {
        // The cast expects this fragment's MenuViewModel; any other ScreenModel throws
        // ClassCastException.
        MenuContent(route as MenuViewModel)
    }

    @Composable
    fun MenuContent(menuViewModel: MenuViewModel) {
        val state = menuViewModel.state
        ScreenContainer(menuViewModel) {
            MenuScreen(state, router)
        }

        // This lambda finishes the whole host activity, not only the fragment.
        a { requireActivity().finish() }
    }
}
