/*
 * Supplies the default CheckboxAppearance by holding three composable lambdas as constructor
 * defaults and exposing them through the interface properties. Each color lambda maps the enabled
 * and checked flags to a theme color and animates toward it with animateColorAsState, which gives
 * the caller a State that changes smoothly. Any lambda can be replaced through the constructor.
 * Because this is a data class, two instances are equal only when they hold equal lambda
 * instances.
 */
package ru.welnonix.common.ui.compose.theme.component.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.welnonix.common.ui.compose.theme.UiKitTheme

data class UiKitCheckBoxDefaultAppearance(
    private val borderColor: @Composable (isEnabled: Boolean, isChecked: Boolean) -> State<Color> =
        { isEnabled, isChecked ->
            animateColorAsState(
                targetValue =
                    when {
                        // Enabled and unchecked gives outline, enabled and checked gives accent,
                        // and any disabled state gives outline at half alpha.
                        isEnabled && !isChecked -> UiKitTheme.colors.outline
                        isEnabled && isChecked -> UiKitTheme.colors.accent
                        else -> UiKitTheme.colors.outline.copy(alpha = 0.5f)
                    },
                label = "UiKitCheckBox border color"
            )
        },
    private val backgroundColor: @Composable (isEnabled: Boolean, isChecked: Boolean) -> State<Color> =
        { isEnabled, isChecked ->
            animateColorAsState(
                targetValue =
                    when {
                        // A disabled unchecked box falls to the else branch and gets the
                        // background color, the same as an enabled unchecked box.
                        isEnabled && isChecked -> UiKitTheme.colors.accent
                        !isEnabled && isChecked -> UiKitTheme.colors.outline.copy(alpha = 0.5f)
                        else -> UiKitTheme.colors.background
                    },
                label = "UiKitCheckBox background color"
            )
        },
    private val textStyle: @Composable () -> TextStyle = {
        UiKitTheme.typography.body
    },
) : CheckboxAppearance {
    override val checkStyle: @Composable () -> TextStyle
        get() = textStyle

    override val labelStyle: @Composable (isEnabled: Boolean, isChecked: Boolean) -> State<Color>
        get() = backgroundColor

    override val borderShape: @Composable (isEnabled: Boolean, isChecked: Boolean) -> State<Color>
        get() = borderColor
}
