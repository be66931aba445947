package app.ui.preview

import ru.welnonix.common.ui.compose.theme.component.control.ControlAppearance
import ru.welnonix.common.ui.compose.theme.component.control.ControlSize

/**
 * Pairs one control size with one appearance for a single preview.
 */
data class UiKitCloseControlPreviewInfo(
    val size: ControlSize,
    val appearance: ControlAppearance
)
