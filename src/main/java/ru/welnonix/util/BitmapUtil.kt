package ru.welnonix.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Draws a drawable (vector ones too) into a bitmap of its own size.
 */
fun Context.getBitmap(@DrawableRes drawableResId: Int): Bitmap {
    val drawable = requireNotNull(ContextCompat.getDrawable(this, drawableResId))
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Draws a drawable tinted with [tintColor] into a bitmap of the given size in pixels; null when
 * the drawable can't be loaded.
 */
fun Context.getBitmap(
    @DrawableRes drawableResId: Int,
    @ColorInt tintColor: Int,
    width: Int,
    height: Int,
): Bitmap? {
    val drawable = ContextCompat.getDrawable(this, drawableResId)?.mutate() ?: return null
    DrawableCompat.setTint(drawable, tintColor)
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * A filled circle with an icon in its middle, as map markers show it. Sizes are in pixels.
 */
fun Context.createCircleIconDrawable(
    circleSize: Int,
    @ColorRes circleColorResId: Int,
    circleContentSize: Int,
    @DrawableRes circleContentResId: Int,
    @ColorRes circleContentTintResId: Int
): Bitmap {
    val bitmap = Bitmap.createBitmap(circleSize, circleSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val radius = circleSize / 2f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(this@createCircleIconDrawable, circleColorResId)
    }
    canvas.drawCircle(radius, radius, radius, paint)

    val content = ContextCompat.getDrawable(this, circleContentResId)?.mutate()
    if (content != null) {
        DrawableCompat.setTint(content, ContextCompat.getColor(this, circleContentTintResId))
        val offset = (circleSize - circleContentSize) / 2
        content.setBounds(offset, offset, offset + circleContentSize, offset + circleContentSize)
        content.draw(canvas)
    }
    return bitmap
}
