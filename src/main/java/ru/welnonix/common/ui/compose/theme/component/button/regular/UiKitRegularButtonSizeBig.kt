/*
 * Implements RegularButtonMetrics for one button size as a set of composable lambdas, each
 * defaulting to a shared top-level default. Nothing is computed until a caller invokes a lambda
 * during composition, so theme-based defaults follow the current UiKitTheme. The private
 * constructor lambdas are reached only through the overriding properties initialized in the class
 * body.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * As a data class, equality and copy cover only the constructor lambdas, and the body properties
 * are re-derived from them on each new instance.
 */
public data class UiKitRegularButtonSizeBig(
    private val animationContainerSize: @Composable () -> DpSize = DefaultAnimationContainerSize,
    private val contentSpacing: @Composable () -> Dp = ContentSpacingDefault,
    override val height: @Composable () -> Dp = DefaultHeight,
    private val iconSize: @Composable () -> DpSize = DefaultIconSize,
    private val maxWidth: @Composable (hasLongText: Boolean) -> Dp = MaxWidthDefault,
    private val minWidth: @Composable (hasLongText: Boolean) -> Dp = MinWidthDefault,
    override val paddingStart: @Composable (isLongText: Boolean, isIcon: Boolean) -> Dp = DefaultPaddingStart,
    override val paddingEnd: @Composable (isLongText: Boolean) -> Dp = PaddingEndDefault,
    private val textStyle: @Composable () -> TextStyle = TextStyleDefault,
) : RegularButtonMetrics {

    override val labelStyle: @Composable () -> TextStyle = textStyle

    override val iconStyle: @Composable () -> Dp = contentSpacing

    override val loadingStyle: @Composable () -> DpSize = animationContainerSize

    override val pressedStyle: @Composable () -> DpSize = iconSize

    override val paddingTop: @Composable (isLongText: Boolean) -> Dp = minWidth

    override val paddingBottom: @Composable (isLongText: Boolean) -> Dp = maxWidth
}
