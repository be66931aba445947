/*
 * Pairs a close-control appearance with a control theme; as a data class, two instances are equal
 * when both values match.
 */
package app.ui.preview

import ru.welnonix.common.ui.compose.theme.component.control.CloseControlAppearance
import ru.welnonix.common.ui.compose.theme.component.control.ControlTheme

data class UiKitCloseControlPreviewInfo(
    val size: CloseControlAppearance,
    val appearance: ControlTheme
)
