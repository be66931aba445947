package ru.welnonix.game_kingo_v2.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri

/**
 * Bitmaps of a picked image for the QR scanner: decoded at a reduced size and turned into the
 * one-byte-per-pixel luminance that [ScanLuminanceSource] reads.
 */
object BitmapUtils {

    /**
     * Decodes the image at 1/[sampleSize] of its size, in ARGB_8888; null when it can't be read.
     */
    fun decodeSampled(context: Context?, uri: Uri, sampleSize: Int): Bitmap? {
        val resolver = context?.contentResolver ?: return null
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
            inMutable = true
        }
        return try {
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * One byte per pixel, row by row: the luminance 0.299 R + 0.587 G + 0.114 B.
     */
    fun toLuminanceBytes(bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val luminance = ByteArray(width * height)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            luminance[i] = ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000).toByte()
        }
        return luminance
    }

    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
