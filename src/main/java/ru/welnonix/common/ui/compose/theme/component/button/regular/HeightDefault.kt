/*
 * Supplies the fixed 40 dp default height of the medium regular button.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object HeightDefault : @Composable () -> Dp {

  @Composable
  override fun invoke(): Dp = 40.dp
}
