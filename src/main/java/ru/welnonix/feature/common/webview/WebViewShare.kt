package ru.welnonix.feature.common.webview

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebView
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves what a web view shows as a picture in the user's gallery.
 */
object WebViewShare {

    private const val IMAGE_MIME_TYPE = "image/png"
    private const val IMAGE_QUALITY = 100

    /**
     * Draws the whole page, not only its visible part. The page is drawn at once, on the calling
     * (main) thread, since a web view may only be touched there.
     */
    fun captureBitmap(webView: WebView): Single<Bitmap> {
        val width = webView.width.coerceAtLeast(1)
        val height = (webView.contentHeight * webView.resources.displayMetrics.density).toInt()
            .coerceAtLeast(webView.height)
            .coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        webView.draw(canvas)
        return Single.just(bitmap)
    }

    /**
     * Writes the picture to the gallery and returns where it now lies.
     */
    fun createSharePayload(context: Context, bitmap: Bitmap): Uri {
        val fileName = "receipt_${System.currentTimeMillis()}.png"
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, IMAGE_MIME_TYPE)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("Cannot create an image in the gallery")
            resolver.openOutputStream(uri).use { stream ->
                if (stream == null || !bitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_QUALITY, stream)) {
                    throw IOException("Cannot write the image")
                }
            }
            uri
        } else {
            @Suppress("DEPRECATION")
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            directory.mkdirs()
            val file = File(directory, fileName)
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_QUALITY, stream)
            }
            Uri.fromFile(file)
        }
    }
}
