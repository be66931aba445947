/*
 * Supplies the UI kit's colors, shapes, spacing and typography to a Compose subtree through
 * composition locals, and re-themes the Android context for that subtree. Wrap content in
 * UiKitTheme before any child reads these locals, because the colors, shapes and typography locals
 * default to null outside it.
 */
package ru.welnonix.common.ui.compose.theme

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitColors
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitShapes
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitSpacing
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitTypography
import ru.welnonix.common.ui.compose.theme.component.uiKitColors
import ru.welnonix.common.ui.compose.theme.component.uiKitShapes
import ru.welnonix.common.ui.compose.theme.component.uiKitSpacings
import ru.welnonix.common.ui.compose.theme.component.uiKitTypography
import ru.welnonix.common.ui.R

@Composable
fun UiKitTheme(content: @Composable () -> Unit) {
    // The colors, shapes and typography values come from lazily cached globals, so repeated
    // UiKitTheme calls provide the same instances of them.
    CompositionLocalProvider(
        LocalUiKitColors provides uiKitColors,
        LocalUiKitShapes provides uiKitShapes,
        LocalUiKitSpacing provides uiKitSpacings,
        LocalUiKitTypography provides uiKitTypography,
        // Nested content gets the current context wrapped in the app theme
        LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.DefaultOldTheme),
        content = content
    )
}
