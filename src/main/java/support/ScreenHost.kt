/*
 * Wraps a screen's content in a box that fills the window and paints the theme background. The
 * content receives the same viewModel.
 */
package support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import viewmodel.BaseScreenViewModel

/**
 * Draws the screen of [viewModel] full screen on the theme's background.
 */
@Composable
fun <VM : BaseScreenViewModel> ScreenHost(
    viewModel: VM,
    content: @Composable (VM) -> Unit,
) {
    // The background comes before systemBarsPadding, so it reaches behind the system bars while
    // the content stays inside them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(UiKitTheme.colors.background)
            .systemBarsPadding(),
    ) {
        content(viewModel)
    }
}
