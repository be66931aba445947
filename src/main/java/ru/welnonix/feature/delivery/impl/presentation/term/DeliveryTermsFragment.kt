package ru.welnonix.feature.delivery.impl.presentation.term

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screens.ComposeScrollFragment

import terms.DeliveryTermsViewModel

import ui.ComponentScreen

import widgets.BottomBar

@AndroidEntryPoint(ComposeScrollFragment::class)
class DeliveryTermsFragment : Hilt_DeliveryTermsFragment<DeliveryTermsViewModel>(),
    CrossFeatureFragment {

    override val viewModel: DeliveryTermsViewModel by viewModels()

    /**
     * The bottom content draws the terms screen from the component state, then a bottom bar whose
     * click calls termsCallback.
     */
    @Composable
    override fun RenderBottom(component: DeliveryTermsViewModel) {
        val state = component.state
        ComponentScreen(component) {
            DeliveryTermsScreen(state)
        }
        // The first parameter of the bottom bar keeps its default value
        BottomBar {
            viewModel.termsCallback()
        }
    }
}
