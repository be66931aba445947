package common

import androidx.compose.runtime.Composable
import ui.ScreenContainer
import viewmodel.ViewModelContract

/**
 * Draws [content] of [viewModel] full screen, with [viewModel] as the screen's model.
 */
@Composable
fun <VM : ViewModelContract> ScreenHost(
    viewModel: VM,
    content: @Composable (VM) -> Unit,
) {
    ScreenContainer(viewModel) {
        content(viewModel)
    }
}
