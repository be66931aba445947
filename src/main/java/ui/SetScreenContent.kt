package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Shows [content] in [view] on the app's theme, for as long as the view's lifecycle owner lives.
 */
fun setScreenContent(view: ComposeView, content: @Composable () -> Unit) {
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        UiKitTheme(content)
    }
}
