/*
 * Holds the medium regular button's dimensions and text style as composable lambdas, each
 * defaulting to a shared object, and exposes them through RegularButtonMetrics. Nothing is
 * computed until a lambda is invoked inside composition.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

data class UiKitRegularButtonSizeMedium(
  val animationContainerSize: @Composable () -> DpSize = AnimationContainerSizeDefault,
  val contentSpacing: @Composable () -> Dp = MediumContentSpacingDefault,
  override val height: @Composable () -> Dp = HeightDefault,
  val iconSize: @Composable () -> DpSize = IconSizeDefault,
  val maxWidth: @Composable (isIconOnly: Boolean) -> Dp = MediumMinWidthDefault,
  val minWidth: @Composable (isIconOnly: Boolean) -> Dp = MinWidthOverride,
  override val paddingStart: @Composable (isCompact: Boolean, hasIcon: Boolean) -> Dp = PaddingStartDefault,
  override val paddingEnd: @Composable (hasIcon: Boolean) -> Dp = MediumPaddingEndDefault,
  val textStyle: @Composable () -> TextStyle = MediumTextStyleDefault,
) : RegularButtonMetrics {

  /**
   * These getters return the stored constructor lambdas unchanged, so overriding a constructor
   * argument also changes the interface member that forwards to it.
   */
  override val labelStyle: @Composable () -> TextStyle
    get() = textStyle
  override val iconStyle: @Composable () -> Dp
    get() = contentSpacing
  override val loadingStyle: @Composable () -> DpSize
    get() = animationContainerSize
  override val pressedStyle: @Composable () -> DpSize
    get() = iconSize
  /**
   * paddingTop yields minWidth and paddingBottom yields maxWidth, so by default paddingTop(true)
   * and paddingTop(false) both return MinWidthOverride's 100 dp.
   */
  override val paddingTop: @Composable (isIconOnly: Boolean) -> Dp
    get() = minWidth
  override val paddingBottom: @Composable (isIconOnly: Boolean) -> Dp
    get() = maxWidth
}
