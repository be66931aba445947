/*
 * Draws the source bitmap onto a same-size bitmap taken from Glide's pool, through the given
 * colour filter; the companion's zero-saturation matrix is meant for a greyscale filter. The disk
 * cache key, equals and hashCode all depend on the filter, so Glide caches and compares instances
 * by their filter.
 */
package ru.welnonix.util.images

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that redraws the loaded bitmap through [colorFilter].
 */
class BitmapColorFilterTransformation(private val colorFilter: ColorFilter) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        // outWidth and outHeight are ignored: the result always keeps the source's own size.
        val result = pool.get(toTransform.width, toTransform.height, config)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            this.colorFilter = this@BitmapColorFilterTransformation.colorFilter
        }
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key combines ID with the filter's string form, so two filters that print alike share
        // disk cache entries.
        messageDigest.update("$ID$colorFilter".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BitmapColorFilterTransformation && other.colorFilter == colorFilter

    override fun hashCode(): Int = ID.hashCode() * 31 + colorFilter.hashCode()

    companion object {
        private const val ID = "ru.welnonix.util.images.BitmapColorFilterTransformation"

        /**
         * A matrix that takes all colour away, leaving the image in shades of grey.
         */
        @JvmStatic
        fun createColorMatrix(): ColorMatrix = ColorMatrix().apply { setSaturation(0f) }
    }
}
