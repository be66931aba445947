/*
 * Returns the ic_close_extra_light drawable resource id, the default iconRes of
 * UiKitCloseControlAppearanceExtraLight.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable

import ru.welnonix.common.ui.R

internal val ExtraLightIconResProvider: @Composable () -> Int = { R.drawable.ic_close_extra_light }
