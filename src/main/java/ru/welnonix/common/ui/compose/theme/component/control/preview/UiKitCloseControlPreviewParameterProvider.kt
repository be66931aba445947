/*
 * Gives Compose previews every pairing of four control styles with two close-control sizes, with
 * one UiKitCloseControlPreviewInfo per pairing.
 */
package ru.welnonix.common.ui.compose.theme.component.control.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.ui.preview.UiKitCloseControlPreviewInfo
import ru.welnonix.common.ui.compose.theme.component.control.CloseControlSizes
import ru.welnonix.common.ui.compose.theme.component.control.ControlStyles

class UiKitCloseControlPreviewParameterProvider :
    PreviewParameterProvider<UiKitCloseControlPreviewInfo> {
    /**
     * The getter rebuilds the list on every read and then wraps it as a sequence, so nothing is
     * cached between reads.
     */
    override val values: Sequence<UiKitCloseControlPreviewInfo>
        get() = buildList {
            // The outer loop runs over styles and the inner loop over sizes. This gives 4 × 2 = 8
            // entries in style-major order: switchStyle big, switchStyle small, sliderStyle big,
            // and so on through stepperStyle small.
            listOf(
                ControlStyles.switchStyle,
                ControlStyles.sliderStyle,
                ControlStyles.radioStyle,
                ControlStyles.stepperStyle
            ).forEach { theme ->
                listOf(
                    CloseControlSizes.bigSize,
                    CloseControlSizes.smallSize
                ).forEach { size ->
                    add(
                        UiKitCloseControlPreviewInfo(
                            size = size,
                            appearance = theme
                        )
                    )
                }
            }
        }.asSequence()
}
