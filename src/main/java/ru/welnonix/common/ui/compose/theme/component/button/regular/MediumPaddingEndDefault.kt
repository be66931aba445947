package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal object MediumPaddingEndDefault : @Composable (Boolean) -> Dp {

  @Composable
  override fun invoke(hasIcon: Boolean): Dp = when {
    // The end padding is xSmall without an icon and xxxLarge with one.
    !hasIcon -> UiKitTheme.spacings.xSmall

    else -> UiKitTheme.spacings.xxxLarge
  }
}
