package uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Sets composable content on compose views that a screen inflates from its layout.
 */
object ComposeViews {

    /**
     * The composition lives as long as the view's lifecycle owner, the fragment's view.
     */
    fun setScreenContent(view: ComposeView, content: @Composable () -> Unit) {
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent(content)
    }
}
