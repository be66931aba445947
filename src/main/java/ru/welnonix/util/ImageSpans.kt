package ru.welnonix.util

import android.content.Context
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * An image span of the drawable [iconResId] at its own size, tinted with [tintColor] when given,
 * aligned to the text by [verticalAlignment] (one of the DynamicDrawableSpan alignments).
 */
fun createImageSpanFromRes(
    context: Context,
    @DrawableRes iconResId: Int,
    @ColorInt tintColor: Int? = null,
    verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BASELINE,
): ImageSpan {
    val drawable = requireNotNull(ContextCompat.getDrawable(context, iconResId)).mutate()
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    if (tintColor != null) {
        DrawableCompat.setTint(drawable, tintColor)
    }
    return ImageSpan(drawable, verticalAlignment)
}
