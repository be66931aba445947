/*
 * Default cross color of UiKitCloseControlAppearanceExtraLight; it reads the same closeCross theme
 * color as the dark provider.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val ExtraLightCrossColorProvider: @Composable () -> Color = { UiKitTheme.colors.closeCross }
