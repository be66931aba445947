/*
 * Holds the avatar drawable and user name that AvatarView renders; DEFAULT_STATE has both set to
 * null.
 */
package com.yandex.pay.core.widgets

import android.graphics.drawable.Drawable

public data class AvatarStateView(
    val avatar: Drawable?,
    val userName: String?
) {
    public companion object {
        val DEFAULT_STATE = AvatarStateView(avatar = null, userName = null)
    }
}
