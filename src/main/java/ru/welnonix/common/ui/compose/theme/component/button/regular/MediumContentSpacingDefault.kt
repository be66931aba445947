package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Reads the spacing during composition, so it follows the active UiKitTheme.
 */
internal object MediumContentSpacingDefault : @Composable () -> Dp {

  @Composable
  override fun invoke(): Dp = UiKitTheme.spacings.small
}
