package ui.kit.theme

import androidx.compose.foundation.shape.c_2

/**
 * Seven required slots; copy() can replace one and keep the rest.
 */
data class UiKitShapes(
    val xxSmall: c_2,
    val xSmall: c_2,
    val small: c_2,
    val medium: c_2,
    val large: c_2,
    val xLarge: c_2,
    val rounded: c_2
)
