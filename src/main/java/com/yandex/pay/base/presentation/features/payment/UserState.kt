/*
 * Pairs a user's name with an optional avatar drawable.
 */
package com.yandex.pay.base.presentation.features.payment

import android.graphics.drawable.Drawable

data class UserState(
    val name: String,
    val avatar: Drawable?,
)
