package uikit

import androidx.compose.ui.graphics.Shape

/**
 * Corner shapes of the UI kit, from the smallest radius to the pill.
 */
data class UiKitShapes(
    val extraSmall: Shape,
    val small: Shape,
    val medium: Shape,
    val large: Shape,
    val extraLarge: Shape,
    val largeRadius: Shape,
    val pillRadius: Shape,
)
