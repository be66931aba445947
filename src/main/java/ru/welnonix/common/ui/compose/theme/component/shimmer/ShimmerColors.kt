package ru.welnonix.common.ui.compose.theme.component.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Base and highlight colours of a shimmer, each read during composition.
 */
interface ShimmerColors {
    val baseColors: @Composable () -> Color

    val highlightColors: @Composable () -> Color

    /**
     * The gradient runs highlight, base, highlight, so both ends are lit and the base color sits
     * in the middle.
     */
    val dimmedColors: @Composable () -> List<Color>
        get() = { listOf(highlightColors(), baseColors(), highlightColors()) }
}
