/*
 * Builds the corner shapes on first use, caches them, and declares the composition local that
 * UiKitTheme fills.
 */
package ru.welnonix.common.ui.compose.theme.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import uikit.UiKitShapes

private var shapes: UiKitShapes? = null

val uiKitShapes: UiKitShapes
    get() {
        var thisShapes = shapes
        if (thisShapes == null) {
            thisShapes = createUiKitShapes()
            shapes = thisShapes
        }
        return thisShapes
    }

/**
 * Defaults to null, so code reading it outside UiKitTheme gets no shapes and must handle null.
 */
val LocalUiKitShapes = staticCompositionLocalOf<UiKitShapes?> { null }

/**
 * RoundedCornerShape clamps each corner to half the smaller side, so pillRadius's 480dp gives
 * fully rounded ends on any shape up to 960dp tall.
 */
private fun createUiKitShapes(): UiKitShapes {
    return UiKitShapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp),
        extraLarge = RoundedCornerShape(20.dp),
        largeRadius = RoundedCornerShape(24.dp),
        pillRadius = RoundedCornerShape(480.dp),
    )
}
