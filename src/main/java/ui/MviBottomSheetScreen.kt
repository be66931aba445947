/*
 * Wraps a bottom sheet's content so its composables can read the screen's view model and sit on
 * the theme background.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import viewmodel.ViewModelContract

/**
 * Draws the bottom sheet's [content] on the theme's background, with [viewModel] as the screen's
 * model.
 */
@Composable
fun MviBottomSheetScreen(
    viewModel: ViewModelContract,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalScreenViewModel provides viewModel) {
        // The width is filled but not the height, so the sheet is as tall as its content; the
        // bottom is padded clear of the navigation bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(UiKitTheme.colors.background)
                .navigationBarsPadding(),
        ) {
            content()
        }
    }
}
