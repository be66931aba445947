/*
 * Gives an avatar Drawable its own type, kept inline by @JvmInline.
 */
package com.yandex.pay.base.core.models.user

import android.graphics.drawable.Drawable

@JvmInline
public value class UserAvatar(
    public val image: Drawable
)
