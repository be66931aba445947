package uikit

import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the UI kit: six headings, two body styles, the button label, caption and
 * footnote.
 */
data class UiKitTypography(
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val heading5: TextStyle,
    val heading6: TextStyle,
    val bodyMain: TextStyle,
    val bodyAdditional: TextStyle,
    val buttonRegular: TextStyle,
    val caption: TextStyle,
    val footnote: TextStyle,
)
