/*
 * Drawable resource for a message's left icon, plus an optional listener that defaults to null.
 */
package message

import androidx.annotation.DrawableRes

data class MessageLeftIcon(
    @DrawableRes val leftIconRes: Int,
    val leftIconListener: (() -> Unit)? = null
)
