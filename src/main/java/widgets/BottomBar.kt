/*
 * Overlays a bar with one full-width button on the bottom edge. The outer box fills all the space
 * it is given and aligns the bar to its bottom centre, so the bar has to be stacked over the
 * content in the same parent, not placed after it in a column.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The bar on the bottom edge of the screen with its one button ([text], "Понятно" by default),
 * drawn over the screen's content.
 */
@Composable
fun BottomBar(
    text: String = stringResource(R.string.ok_button),
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Bar(text, onClick)
    }
}

@Composable
private fun Bar(text: String, onClick: () -> Unit) {
    // navigationBarsPadding comes after background, so the bar's colour reaches under the system
    // navigation bar while the button sits above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(UiKitTheme.colors.background)
            .navigationBarsPadding()
            .padding(UiKitTheme.spacings.contentSpacing),
    ) {
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = text)
        }
    }
}
