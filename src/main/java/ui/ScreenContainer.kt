package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import viewmodel.ViewModelContract

/**
 * The view model of the screen being drawn; the screen's composables read it from here.
 */
val LocalScreenViewModel = staticCompositionLocalOf<ViewModelContract?> { null }

/**
 * Draws [content] full screen on the theme's background, with [viewModel] as the screen's model.
 */
@Composable
fun ScreenContainer(
    viewModel: ViewModelContract,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalScreenViewModel provides viewModel) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(UiKitTheme.colors.background)
                .systemBarsPadding(),
        ) {
            content()
        }
    }
}
