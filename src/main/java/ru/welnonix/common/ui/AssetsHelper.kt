/*
 * Reads text files from the app's assets and turns any Drawable into a Bitmap. getStringFromFile
 * opens the asset, hands the stream to convertStreamToString to read it line by line, and then
 * closes it. drawableToBitmap returns an existing bitmap when there is one; otherwise it draws the
 * drawable onto a new canvas.
 */
package ru.welnonix.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object AssetsHelper {
    @JvmStatic
    @Throws(IOException::class)
    fun getStringFromFile(context: Context, filePath: String): String {
        val fl = context.resources.assets.open(filePath)
        val ret = convertStreamToString(fl)
        fl.close()
        return ret
    }

    @Throws(IOException::class)
    fun convertStreamToString(`is`: InputStream?): String {
        val reader = BufferedReader(InputStreamReader(`is`))
        val sb = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            // Every line gets a trailing "\n", including the last one, so "a\nb" comes back as
            // "a\nb\n".
            sb.append(line).append("\n")
        }
        reader.close()
        return sb.toString()
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Empty bounds (for example, bounds that were never set) fall back to the intrinsic size,
        // which can be -1 for drawables that have none.
        var width = if (drawable.bounds.isEmpty) {
            drawable.intrinsicWidth
        } else {
            drawable.bounds.width()
        }

        var height = if (drawable.bounds.isEmpty) {
            drawable.intrinsicHeight
        } else {
            drawable.bounds.height()
        }
        // Bitmap.createBitmap throws for a non-positive size, so each side is raised to at least 1
        // pixel.
        if (width <= 0) {
            width = 1
        }
        if (height <= 0) {
            height = 1
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // This overwrites the drawable's own bounds so it fills the whole bitmap, and they stay
        // changed after the method returns.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
}
