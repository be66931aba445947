/*
 * Supplies the small regular-button metrics as composable lambdas, each a constructor default that
 * callers may override. Padding and width lambdas take content and press flags, and theme-based
 * values read UiKitTheme, so they must run inside composition. The interface members declared in
 * the body reuse the private constructor lambdas instead of defining their own.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

data class UiKitRegularButtonSizeSmall(
    private val animationContainerSize: @Composable () -> DpSize = { DpSize(96.dp, 22.dp) },

    private val contentSpacing: @Composable () -> Dp = { UiKitTheme.spacings.xSmall },

    override val height: @Composable () -> Dp = { 32.dp },

    private val iconSize: @Composable () -> DpSize = { DpSize(16.dp, 16.dp) },

    val maxWidth: @Composable (withEndContent: Boolean) -> Dp = { withEndContent ->
        if (withEndContent) {
            80.dp
        } else {
            Dp.Unspecified
        }
    },

    val minWidth: @Composable (withStartContent: Boolean) -> Dp = { 80.dp },

    override val paddingStart: @Composable (withStartContent: Boolean, isPressed: Boolean) -> Dp = { withStartContent, isPressed ->
        when {
            // Start content wins: with it, the padding is Dp.Hairline even while pressed; without
            // it, pressing narrows it to 14.dp.
            withStartContent -> Dp.Hairline
            isPressed -> 14.dp
            else -> UiKitTheme.spacings.xxxLarge
        }
    },

    override val paddingEnd: @Composable (withEndContent: Boolean) -> Dp = { withEndContent ->
        if (withEndContent) {
            Dp.Hairline
        } else {
            UiKitTheme.spacings.xLarge
        }
    },

    private val textStyle: @Composable () -> TextStyle = { UiKitTheme.typography.buttonSmall }
) : RegularButtonMetrics {
    override val labelStyle: @Composable () -> TextStyle = textStyle

    override val iconStyle: @Composable () -> Dp = contentSpacing

    override val loadingStyle: @Composable () -> DpSize = animationContainerSize

    override val pressedStyle: @Composable () -> DpSize = iconSize

    // Holds the same lambda as minWidth, so paddingTop returns 80.dp for either flag.
    override val paddingTop: @Composable (Boolean) -> Dp = minWidth

    // Holds the same lambda as maxWidth, so paddingBottom(true) is 80.dp and paddingBottom(false)
    // is Dp.Unspecified.
    override val paddingBottom: @Composable (Boolean) -> Dp = maxWidth
}
