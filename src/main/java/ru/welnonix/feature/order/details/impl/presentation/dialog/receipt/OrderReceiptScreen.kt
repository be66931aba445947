/*
 * Shows a receipt's HTML in a WebView, with a close button above it and a save button below. The
 * AndroidView factory builds the WebView once and stores it in remembered state, so the save click
 * can hand that same view to onSaveClick. isSaving is local: after the first save click the button
 * stays disabled, and nothing in this screen turns it back on.
 */
package ru.welnonix.feature.order.details.impl.presentation.dialog.receipt

import android.util.Base64
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.feature.order.detail.bill.OrderReceiptState

/**
 * The receipt's HTML, the refused stamp when [isRefusedStampVisible], and the buttons that save
 * the receipt (from the shown page) and close the dialog.
 */
@Composable
internal fun OrderReceiptScreen(
    state: OrderReceiptState,
    isRefusedStampVisible: Boolean,
    onSaveClick: (WebView) -> Unit,
    onCloseClick: () -> Unit,
) {
    // Null until the factory has run; a save click before then does nothing.
    var webView by remember { mutableStateOf<WebView?>(null) }
    var isSaving by remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        TextButton(onClick = onCloseClick) {
            Text(text = stringResource(R.string.cart_cancel_promocode_keduce_button_close_text))
        }
        if (isRefusedStampVisible) {
            Text(
                text = stringResource(R.string.order_status_refused),
                style = UiKitTheme.typography.titleStyle,
                color = UiKitTheme.colors.textColor,
            )
        }
        // Without an update block the factory runs only when the view is created, so later changes
        // to the state's HTML do not reload the page.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient keeps link navigation inside this WebView.
                    webViewClient = WebViewClient()
                    // Pinch zoom stays on while the on-screen zoom buttons are hidden.
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    // Base64 keeps '#' and '%' in the receipt HTML from being read as URL syntax.
                    val content = Base64.encodeToString(state.htmlContent.toByteArray(), Base64.DEFAULT)
                    // The MIME string carries the charset, and the encoding argument tells
                    // loadData the content is Base64.
                    loadData(content, "text/html; charset=utf-8", "base64")
                    // Kept so the save button passes this exact view, with the page already
                    // loaded.
                    webView = this
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
        Button(
            onClick = {
                webView?.let { view ->
                    isSaving = true
                    onSaveClick(view)
                }
            },
            enabled = !isSaving,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The button text depends on whether the order has more than one bill.
            Text(
                text = stringResource(
                    if (state.isBillsMoreThanOne) R.string.receipt_btn_several_action else R.string.receipt_btn_one_action,
                ),
            )
        }
    }
}
