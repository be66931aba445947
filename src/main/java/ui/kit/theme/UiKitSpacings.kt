/*
 * Bundles nine Dp spacing values for a theme into one immutable value.
 */
package ui.kit.theme

import androidx.compose.ui.unit.Dp

data class UiKitSpacings(
    val xxSmall: Dp,
    val xSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val xLarge: Dp,
    val xxLarge: Dp,
    val xxxLarge: Dp,
    val xxxxLarge: Dp,
)
