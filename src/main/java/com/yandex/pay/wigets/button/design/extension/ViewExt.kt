/*
 * Loads theme-aware drawables, converts between dp and pixels, and reads night mode. All three
 * getCompatDrawable variants end in ResourcesCompat with the context's theme.
 */
package com.yandex.pay.wigets.button.design.extension

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

internal fun Context.getCompatDrawable(@DrawableRes resId: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, resId, theme)

@JvmName("getCompatDrawableOf")
internal fun getCompatDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
    context.getCompatDrawable(drawableRes)

internal fun View.getCompatDrawable(@DrawableRes resId: Int): Drawable? =
    context.getCompatDrawable(resId)

/**
 * Divides pixels by the system display density, so 100 at density 2 gives 50f.
 */
internal val Number.dp: Float
    get() = toFloat() / Resources.getSystem().displayMetrics.density

/**
 * At density 1.5, 3 gives 4.5 pixels, which toInt truncates to 4.
 */
internal val Number.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

internal val Resources.nightModeFlags get() = configuration.uiMode and UI_MODE_NIGHT_MASK

/**
 * An undefined night mode counts as not dark.
 */
internal val Resources.isDarkMode get() = nightModeFlags == UI_MODE_NIGHT_YES
