/*
 * Supplies the fixed square 16 by 16 dp default icon size of the medium button.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal object IconSizeDefault : @Composable () -> DpSize {

  @Composable
  override fun invoke(): DpSize = DpSize(16.dp, 16.dp)
}
