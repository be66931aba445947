/*
 * Supplies the default text-button theme as a data class with two composable lambdas, both
 * replaceable through the constructor. One turns the enabled and pressed flags into an animated
 * color state from the UI kit colors, and the other returns the kit's text-button style.
 */
package ru.welnonix.common.ui.compose.theme.component.button.text

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.welnonix.common.ui.compose.theme.UiKitTheme

data class UiKitTextButtonAppearanceDefault(
    override val color: @Composable (enabled: Boolean, pressed: Boolean) -> State<Color> = { enabled, pressed ->
        // Dimmed while pressed or disabled; a disabled button jumps to its color without animation
        val newTargetColor = if (enabled && !pressed) {
            UiKitTheme.colors.textButton
        } else {
            // Keeps the theme's text-button hue and only halves its alpha, so the dimmed color is
            // a translucent form of the normal one.
            UiKitTheme.colors.textButton.copy(alpha = 0.5f)
        }

        animateColorAsState(
            targetValue = newTargetColor,
            animationSpec = if (!enabled) {
                snap()
            } else {
                spring()
            },
            label = "UiKitTextButton color",
        )
    },
    override val textStyle: @Composable () -> TextStyle = {
        UiKitTheme.typography.textButton
    },
) : TextButtonTheme
