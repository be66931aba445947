/*
 * Draws a clickable close control whose image vector CloseControlUiKitIcon builds from a size and
 * an appearance. The size's icon lambda also sets the Image bounds. Press state from a remembered
 * interaction source halves the opacity while held, with no ripple. A preview renders each
 * parameter set over a background picked by appearance.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import app.ui.preview.UiKitCloseControlPreviewInfo

import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.control.preview.UiKitCloseControlPreviewParameterProvider
import ru.welnonix.common.ui.compose.theme.icon.CloseControlUiKitIcon

/**
 * Renders one preview for each info value that UiKitCloseControlPreviewParameterProvider yields.
 */
@Preview(showBackground = true)
@Composable
private fun CloseControlsPreview(
    @PreviewParameter(UiKitCloseControlPreviewParameterProvider::class) info: UiKitCloseControlPreviewInfo,
) {
    UiKitTheme {
        Box(
            modifier = Modifier.background(
                if (info.appearance is UiKitCloseControlAppearanceWhite) UiKitTheme.colors.inverseBackground
                else UiKitTheme.colors.defaultBackground,
            ),
        ) {
            UiKitCloseControl(
                size = info.size,
                appearance = info.appearance,
            )
        }
    }
}

@Composable
fun UiKitCloseControl(
    modifier: Modifier = Modifier,
    size: CloseControlAppearance = CloseControlSizes.smallSize,
    appearance: ControlTheme = ControlStyles.sliderStyle,
    onClick: () -> Unit = {},
) {
    // Remembered so that the same source, and with it the press state, survives recomposition;
    // clickable reports presses into it.
    val interactionSourceKey = remember { MutableInteractionSource() }
    val interactionSource = interactionSourceKey

    // Reading this state recomposes the control whenever a press starts or ends.
    val isPressedKey = interactionSource.collectIsPressedAsState()
    val isPressed = isPressedKey.value
    Image(
        imageVector = CloseControlUiKitIcon(size.icon, appearance.labelStyle, appearance.iconStyle).create(),
        modifier = modifier
            .size(size = size.icon())
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentDescription = null,
        alpha = if (isPressed) 0.5f else 1f,
    )
}
