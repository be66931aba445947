package message

import androidx.annotation.ColorRes

/**
 * Colours of a shown message: the alert background and the primary colour of its text and icons.
 */
data class MessageStyle(
    @ColorRes val backgroundColor: Int,
    @ColorRes val color: Int
)
