package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal object MediumMinWidthDefault : @Composable (Boolean) -> Dp {

  /**
   * Returns the same value whatever isIconOnly is.
   */
  @Composable
  override fun invoke(isIconOnly: Boolean): Dp = Dp.Unspecified
}
