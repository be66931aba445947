package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ui.LocalScreenViewModel
import viewmodel.ScreenViewModel

/**
 * Hands the screen's view model to the composables of [content].
 */
object ViewModelScreen {

    @Composable
    fun Content(
        viewModel: ScreenViewModel,
        content: @Composable () -> Unit,
    ) {
        CompositionLocalProvider(LocalScreenViewModel provides viewModel) {
            content()
        }
    }
}
