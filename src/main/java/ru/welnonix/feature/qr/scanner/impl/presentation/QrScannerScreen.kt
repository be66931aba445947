/*
 * Shows a full-screen back-camera QR reader with a centred message pinned to the bottom edge, and
 * forwards each decoded text to the view model. The reader view is built once per context and
 * owned by this composable, which starts its camera when the screen enters composition and stops
 * it when the screen leaves.
 */
package ru.welnonix.feature.qr.scanner.impl.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import qrscanner.QrScannerViewModel
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ui.LocalScreenViewModel

/**
 * The camera preview with the scanner's hint or outcome under it; every code the camera reads
 * goes to the screen's [QrScannerViewModel].
 */
@Composable
internal fun QrScannerScreen() {
    // The as cast throws ClassCastException if this screen is hosted with any other view model
    // type.
    val viewModel = LocalScreenViewModel.current as QrScannerViewModel
    val context = LocalContext.current
    // Keyed on the context, so recomposition reuses the same reader and camera instead of building
    // new ones; the AndroidView below returns this instance from its factory.
    val readerView = remember(context) {
        QRCodeReaderView(context).apply {
            setQRDecodingEnabled(true)
            setAutofocusInterval(AUTOFOCUS_INTERVAL_MS)
            setBackCamera()
            setOnQRCodeReadListener { text, _ -> viewModel.onQrCodeRead(text) }
        }
    }
    // Keyed on the reader: the camera starts when the screen enters composition and stops when it
    // leaves or when the reader is replaced.
    DisposableEffect(readerView) {
        readerView.startCamera()
        onDispose { readerView.stopCamera() }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(factory = { readerView }, modifier = Modifier.fillMaxSize())
        Text(
            text = stringResource(viewModel.state.messageRes),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(UiKitTheme.spacings.contentSpacing),
        )
    }
}

private const val AUTOFOCUS_INTERVAL_MS = 2000L
