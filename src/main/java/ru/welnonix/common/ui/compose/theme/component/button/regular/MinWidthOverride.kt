/*
 * Supplies a fixed 100 dp width from a Boolean-taking composable lambda, the medium button's
 * default minWidth.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object MinWidthOverride : @Composable (Boolean) -> Dp {

  @Composable
  override fun invoke(isIconOnly: Boolean): Dp = 100.dp
}
