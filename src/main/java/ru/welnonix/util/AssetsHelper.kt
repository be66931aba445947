/*
 * Reads text from app assets and turns drawables into bitmaps. getStringFromFile opens an asset
 * stream, hands it to convertStreamToString to be read line by line, and then closes it.
 */
package ru.welnonix.util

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

    @Throws(IOException::class)
    @JvmStatic
    fun getStringFromFile(context: Context, filePath: String): String {
        val stream = context.resources.assets.open(filePath)
        val fileString = convertStreamToString(stream)
        stream.close()
        return fileString
    }

    @Throws(IOException::class)
    fun convertStreamToString(input: InputStream?): String {
        val reader = BufferedReader(InputStreamReader(input))
        val sb = StringBuilder()
        var line: String?
        while (reader.readLine()
                .also { line = it } != null
        ) {
            // A newline is added after every line, including the last. For example, a file holding
            // "a\nb" comes back as "a\nb\n", and "\r\n" endings become "\n".
            sb.append(line).append("\n")
        }
        reader.close()
        return sb.toString()
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap = if (drawable is BitmapDrawable) {
        drawable.bitmap
    } else {
        // Non-empty bounds take priority over the intrinsic size. A drawable with no intrinsic
        // size reports -1, which the next step clamps to a 1-pixel bitmap.
        val width = if (!drawable.bounds.isEmpty) drawable.bounds.width() else drawable.intrinsicWidth
        val height = if (!drawable.bounds.isEmpty) drawable.bounds.height() else drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(
            if (width <= 0) 1 else width,
            if (height <= 0) 1 else height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // This resets the drawable's bounds to the bitmap size, so the caller's drawable keeps
        // these new bounds afterward.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }
}
