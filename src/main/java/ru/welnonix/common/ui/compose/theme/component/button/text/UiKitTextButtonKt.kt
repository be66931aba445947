package ru.welnonix.common.ui.compose.theme.component.button.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * **Composable**: button component that displays text.
 *
 * @param text name button title
 * @param appearance colors and text style of the button
 * @param modifier modifiers for the button
 * @param enabled determines the behavior and appearance of the button based on its availability
 * @param onClick invoked when button is enabled and has been clicked
 */
@Suppress("UseNonAbstractFunction")
@Composable
fun UiKitTextButton(
    text: String,
    appearance: TextButtonTheme,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Remembered so the same source survives recomposition. A new instance would reset the pressed
    // state mid-press.
    val interactionSource = remember { MutableInteractionSource() }
    // Press and release change this State, which recomposes the text with the pressed color.
    val pressState = interactionSource.collectIsPressedAsState()

    // With indication = null there is no ripple, so the pressed color is the only press feedback.
    // When enabled is false, clickable ignores clicks and onClick is never invoked.
    Text(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        text = text,
        color = appearance.color(
            enabled,
            pressState.value,
        ).value,
        style = appearance.textStyle(),
    )
}

/**
 * The white background makes the text color visible against a known backdrop in the preview.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
internal fun UiKitTextButtonPreview() {
    UiKitTheme {
        Box(modifier = Modifier.padding(UiKitTheme.spacings.containerPadding)) {
            UiKitTextButton(
                text = "Button",
                appearance = TextButtonStyles.defaultStyle,
                modifier = Modifier,
                enabled = true,
            )
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
internal fun UiKitTextButtonNotEnabledPreview() {
    UiKitTheme {
        Box(modifier = Modifier.padding(UiKitTheme.spacings.containerPadding)) {
            UiKitTextButton(
                text = "Button",
                appearance = TextButtonStyles.defaultStyle,
                modifier = Modifier,
                enabled = false,
            )
        }
    }
}
