package common

import androidx.compose.runtime.Composable
import ui.ScreenContainer
import viewmodel.ViewModelContract

/**
 * Draws the screen [content] full screen, with [viewModel] as the screen's model.
 */
@Composable
fun ViewModelScreen(
    viewModel: ViewModelContract,
    content: @Composable () -> Unit,
) {
    ScreenContainer(viewModel, content)
}
