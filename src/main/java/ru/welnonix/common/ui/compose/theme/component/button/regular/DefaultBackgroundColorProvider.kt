/*
 * Picks a regular button's background colour from the theme according to its status, then halves
 * its alpha when the button is pressed or disabled.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Arguments are status, pressed flag and enabled flag, in that order; an enabled, unpressed Error
 * button gets the theme's error colour unchanged.
 */
internal val DefaultBackgroundColorProvider: @Composable (RegularButtonStatus, Boolean, Boolean) -> Color =
    { state, isPressed, isEnabled ->
        val color = when (state) {
            RegularButtonStatus.Default -> {
                UiKitTheme.colors.primary
            }

            RegularButtonStatus.Error -> {
                UiKitTheme.colors.error
            }

            RegularButtonStatus.Success -> {
                UiKitTheme.colors.success
            }
        }.run {
            // Half transparent while pressed or disabled
            if (isPressed || !isEnabled) {
                // copy keeps the colour's channels and sets alpha to exactly 0.5, so an opaque
                // primary becomes half opaque.
                copy(alpha = 0.5f)
            } else {
                this
            }
        }
        color
    }
