/*
 * Optional message display settings; each field defaults to null when not given.
 */
package message

import androidx.annotation.IdRes

data class MessageSettings(
    val duration: Long? = null,
    @IdRes val alertContainerId: Int? = null,
    val topMarginPx: Int? = null
)
