/*
 * Bundles seven corner-based shapes for a theme into one immutable value, and data-class equality
 * compares every shape.
 */
package ui.kit.theme

import androidx.compose.foundation.shape.CornerBasedShape

data class UiKitShapes(
    val xxSmall: CornerBasedShape,
    val xSmall: CornerBasedShape,
    val small: CornerBasedShape,
    val medium: CornerBasedShape,
    val large: CornerBasedShape,
    val xLarge: CornerBasedShape,
    val rounded: CornerBasedShape
)
