/*
 * Resolves a theme attribute to a color int, following references because resolveRefs is true.
 */
package com.yandex.pay.core.design.extensions

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
public fun Resources.Theme.resolveColor(@AttrRes color: Int): Int {
    val resolveColor = TypedValue()
    this.resolveAttribute(color, resolveColor, true)
    return resolveColor.data
}
