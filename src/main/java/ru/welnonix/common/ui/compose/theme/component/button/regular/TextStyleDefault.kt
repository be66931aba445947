/*
 * Default text style lambda returning the theme typography's button style, resolved during
 * composition.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val TextStyleDefault: @Composable () -> TextStyle = {
    UiKitTheme.typography.button
}
