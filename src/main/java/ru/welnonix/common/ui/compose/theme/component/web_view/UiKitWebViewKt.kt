/*
 * Wraps an Android WebView for Compose. AndroidView's factory creates the WebView and runs the
 * caller's setup block on it, and update runs again on recomposition. A preview shows it loading a
 * fixed page inside the theme.
 */
package ru.welnonix.common.ui.compose.theme.component.web_view

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Compose-компонент для отображения универсального вебвью.
 *
 * @param modifier Модификатор
 * @param initializeBlock Блок инициализации
 * @param update Блок обновления
 */
@Composable
fun UiKitWebView(
  modifier: Modifier = Modifier,
  initializeBlock: WebView.() -> Unit,
  update: (WebView) -> Unit = NoOpUpdate,
) {
  // initializeBlock runs inside apply on the newly built WebView before AndroidView shows it.
  // update defaults to NoOpUpdate, so recomposition does nothing unless a callback is given.
  AndroidView(factory = { context: Context -> WebView(context).apply(initializeBlock) }, modifier = modifier, update = update)
}

/**
 * Preview для [UiKitWebView].
 */
@Preview(showBackground = true)
@Composable
private fun UiKitWebViewPreview() {
  UiKitTheme {
      // The update callback reloads only when the WebView's current url differs, so recomposing
      // while on that page does not start another load.
      UiKitWebView(
          modifier = Modifier.fillMaxSize(),
          initializeBlock = {
              loadUrl("https://www.google.com/") },
          update = {
              if (it.url != "https://www.google.com/") {
                  it.loadUrl("https://www.google.com/")
              }
          }
      )
  }
}
