/*
 * Default background color of UiKitCloseControlAppearanceExtraLight, read from UiKitTheme.colors
 * only when invoked inside composition.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val ExtraLightBackgroundColorProvider: @Composable () -> Color = { UiKitTheme.colors.extraLightBackground }
