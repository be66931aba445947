package layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The frame of a screen's composable part: full width, below the status bar, on the theme's
 * background.
 */
object ScreenLayout {

    @Composable
    fun Content(content: @Composable () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(UiKitTheme.colors.background)
                .statusBarsPadding(),
        ) {
            content()
        }
    }
}
