/*
 * Builds the color palette once and exposes it as a cached global plus a composition local that
 * UiKitTheme fills.
 */
package ru.welnonix.common.ui.compose.theme.component

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import ui.kit.theme.UiKitColors

/**
 * Null until uiKitColors is first read; afterwards holds the palette that read built.
 */
private var colors: UiKitColors? = null

val uiKitColors: UiKitColors
    get() {
        // The local copy is needed because a mutable top-level var cannot be smart-cast after the
        // null check.
        var thisColors = colors
        if (thisColors == null) {
            thisColors = createUiKitColors()
            colors = thisColors
        }
        return thisColors
    }

val LocalUiKitColors = staticCompositionLocalOf<UiKitColors?> { null }

private fun createUiKitColors(): UiKitColors {
    // Arguments are positional, so their order must match the parameter order of the UiKitColors
    // constructor.
    return UiKitColors(
        Color(0xFFD72300),
        Color(0xFF198737),
        Color(0xFFF58538),
        Color(0xFFFFAA00),
        Color(0xFF502314),
        Color(0xFF845F50),
        Color(0xFFBBA391),
        Color(0xFFD7C7B4),
        Color(0xFFE6D9C8),
        Color(0xFFF5EBDC),
        Color(0xFFFCF6EC),
        Color(0xFFFFFFFF),
        Color(0x0D502314),
        Color(0xD9BBA391),
        Color(0xE5F5EBDC),
        Color(0x66FFFFFF),
        Color(0xA6BBA391),
        Color(0x80E6D9C8),
        Color(0xB3D7C7B4),
        Color(0xFFFF3B30),
        Color(0xFF22B447),
        Color(0xFF1FBCED),
    )
}
