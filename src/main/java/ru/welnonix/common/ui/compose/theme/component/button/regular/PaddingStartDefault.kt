/*
 * Chooses a button's start padding from the theme spacing scale or a fixed 26 dp, depending on
 * compactness and icon presence.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal object PaddingStartDefault : @Composable (Boolean, Boolean) -> Dp {

  @Composable
  override fun invoke(isCompact: Boolean, hasIcon: Boolean): Dp {
    val spacings = UiKitTheme.spacings

    // Order matters: isCompact is checked first, so isCompact=true with hasIcon=true still gives
    // xxxLarge rather than 26 dp.
    return when {
      isCompact -> spacings.xxxLarge

      hasIcon -> 26.dp

      else -> spacings.xSmall
    }
  }
}
