/*
 * Passes two composable color lambdas straight through to ShimmerColors, defaulting to the theme's
 * shimmerBase and shimmerHighlight entries.
 */
package ru.welnonix.common.ui.compose.theme.component.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Callers can replace either lambda. A default lambda reads UiKitTheme.colors only when it is
 * invoked during composition.
 */
data class UiKitShimmerAppearanceColored(
    private val baseColor: @Composable () -> Color = {
        UiKitTheme.colors.shimmerBase
    },
    private val highlightColor: @Composable () -> Color = {
        UiKitTheme.colors.shimmerHighlight
    },
) : ShimmerColors {
    override val highlightColors: @Composable () -> Color = highlightColor
    override val baseColors: @Composable () -> Color = baseColor
}
