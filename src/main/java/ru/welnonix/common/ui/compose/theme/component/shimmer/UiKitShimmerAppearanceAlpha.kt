/*
 * Builds shimmer colors from the theme's white by turning two configured alpha values into base
 * and highlight tints. Each tint is resolved when its composable lambda runs.
 */
package ru.welnonix.common.ui.compose.theme.component.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * With the defaults, baseAlpha 1.0 gives white at alpha 0, which is fully transparent, and
 * highlightAlpha 0.0 gives opaque white.
 */
data class UiKitShimmerAppearanceAlpha(
    private val baseAlpha: Float = 1.0f,
    private val highlightAlpha: Float = 0.0f,
) : ShimmerColors {
    // The applied opacity is the complement of the configured alpha
    private val baseColor: @Composable () -> Color = {
        UiKitTheme
            .colors
            .white
            .copy(alpha = 1 - baseAlpha)
    }
    private val highlightColor: @Composable () -> Color = {
        UiKitTheme
            .colors
            .white
            .copy(alpha = 1 - highlightAlpha)
    }
    override val highlightColors: @Composable () -> Color = highlightColor
    override val baseColors: @Composable () -> Color = baseColor
}
