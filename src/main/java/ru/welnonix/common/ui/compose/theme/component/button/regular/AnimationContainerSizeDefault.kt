/*
 * Supplies the fixed 96 by 22 dp size used as the medium button's default animation container.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal object AnimationContainerSizeDefault : @Composable () -> DpSize {

  @Composable
  override fun invoke(): DpSize = DpSize(96.dp, 22.dp)
}
