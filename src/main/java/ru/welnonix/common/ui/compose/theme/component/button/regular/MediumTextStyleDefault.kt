package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Uses the theme's button typography, so it follows the active UiKitTheme.
 */
internal object MediumTextStyleDefault : @Composable () -> TextStyle {

  @Composable
  override fun invoke(): TextStyle = UiKitTheme.typography.button
}
