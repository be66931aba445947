/*
 * Returns the ic_close_dark drawable resource id, the default iconRes of
 * UiKitCloseControlAppearanceDark.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable

import ru.welnonix.common.ui.R

internal val DarkIconResProvider: @Composable () -> Int = { R.drawable.ic_close_dark }
