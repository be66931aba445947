package ru.welnonix.feature.qr.scanner.impl.presentation.bottom.sheet

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import basefragment.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.AndroidEntryPoint
import kioskauth.KioskAuthResultViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

@AndroidEntryPoint(BaseComposeFragment::class)
internal class KioskAuthResultBottomSheetFragment : Hilt_KioskAuthResultBottomSheetFragment<KioskAuthResultViewModel>(), CrossFeatureFragment {
    override val viewModel: KioskAuthResultViewModel by viewModels()

    @Composable
    override fun renderContent(
        viewModel: KioskAuthResultViewModel,
    ) {
        // No state is passed in. The screen gets only the hosting fragment and works from that.
        ViewModelScreen(viewModel) {
            KioskAuthResultBottomSheetScreen(
                fragment = this@KioskAuthResultBottomSheetFragment,
            )
        }
    }
}
