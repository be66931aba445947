/*
 * Hosts the kiosk authorization result bottom sheet as a Hilt-injected Compose fragment. A
 * fragment-scoped view model from viewModels() serves as both the delegate and the contract that
 * the base class uses. The screen composable is rendered inside ViewModelScreen and receives only
 * a reference to this fragment, with no state passed from here.
 */
package ru.welnonix.feature.qr.scanner.impl.presentation.bottom.sheet

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import base.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.AndroidEntryPoint
import kioskauth.KioskAuthResultViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class KioskAuthResultBottomSheetFragment : Hilt_KioskAuthResultBottomSheetFragment<KioskAuthResultViewModel>(), CrossFeatureFragment {
    override val viewModelDelegate: KioskAuthResultViewModel by viewModels()

    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    @Composable
    override fun ScreenContent(
        viewModel: KioskAuthResultViewModel,
    ) {
        ViewModelScreen(viewModel) {
            KioskAuthResultBottomSheetScreen(
                fragment = this@KioskAuthResultBottomSheetFragment,
            )
        }
    }
}
