/*
 * Draws the page's title bar from the view model's state and sets up the fragment's WebView
 * through effects. The state flow is collected with collectAsState, so each new state redraws the
 * bar. A change of url starts again the effect that sets up and loads the web view. Closing
 * reaches onCloseClick both from the close button and from the page's bridge.
 */
package ru.welnonix.feature.webview.impl.presentation

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import webtools.JsBridge
import webview.WebViewViewModel

/**
 * The bar above the page, with its title and the close button; it also sets up the fragment's
 * web view (links, downloads, the page's bridge) and loads the page.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(viewModel: WebViewViewModel, fragment: WebViewFragment) {
    val state by viewModel.stateHolder.state.collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = UiKitTheme.spacings.contentSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the space the close button leaves, and one line with an
        // ellipsis keeps a long title from pushing the button off the bar.
        Text(
            text = state.title,
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        TextButton(onClick = viewModel::onCloseClick) {
            Text(
                text = stringResource(R.string.general_close),
                style = UiKitTheme.typography.textButton,
                color = UiKitTheme.colors.textButton,
            )
        }
    }
    // The bridge's onClose is tied to this composition: it is set when the effect starts and
    // cleared on dispose, so the bridge keeps no reference to the view model after the screen
    // leaves.
    DisposableEffect(fragment.jsBridge) {
        fragment.jsBridge.onClose = viewModel::onCloseClick
        onDispose { fragment.jsBridge.onClose = null }
    }
    // Keyed on state.url, so the setup and loadUrl run again each time the url changes. If
    // fragment.webView is null at that moment, nothing is set up or loaded for that url.
    LaunchedEffect(state.url) {
        fragment.webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = fragment.urlHandler
            setDownloadListener(fragment.downloadListener)
            addJavascriptInterface(fragment.jsBridge, JsBridge.NAME)
            loadUrl(state.url)
        }
    }
}
