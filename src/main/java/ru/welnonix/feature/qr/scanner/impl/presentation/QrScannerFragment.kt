/*
 * Shows the QR scanner screen in a Hilt-injected Compose fragment. While the fragment is started,
 * the host activity draws edge to edge with dark transparent system bars. onStop switches both
 * bars back to light transparent styles. The system back press is routed to the view model instead
 * of popping the fragment directly.
 */
package ru.welnonix.feature.qr.scanner.impl.presentation

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import base.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.AndroidEntryPoint
import qrscanner.QrScannerViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class QrScannerFragment : Hilt_QrScannerFragment<QrScannerViewModel>(), CrossFeatureFragment {
    override val viewModelDelegate: QrScannerViewModel by viewModels()

    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    override fun onStart() {
        // super.onStart runs first so the activity is attached before requireActivity is called.
        super.onStart()
        // Dark system bars while the scanner is shown
        requireActivity().enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT),
        )
    }

    override fun onStop() {
        super.onStop()
        // Light styles with transparent scrims give dark icons. This runs on every stop, so any
        // bar style that was set before the scanner started is not restored.
        requireActivity().enableEdgeToEdge(
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
    }

    @Composable
    override fun ScreenContent(viewModel: QrScannerViewModel) {
        ViewModelScreen(viewModel) {
            QrScannerScreen()
        }
        // The handler sits beside ViewModelScreen, so it is active for the whole composition.
        // While composed, it consumes back presses and leaves navigation to onQrScannerBackClick.
        BackHandler {
            this@QrScannerFragment.viewModelDelegate.onQrScannerBackClick()
        }
    }
}
