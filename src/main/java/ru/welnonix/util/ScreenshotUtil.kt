package ru.welnonix.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

/**
 * Pictures of screens (the order check) saved to the phone's gallery.
 */
object ScreenshotUtil {

    /**
     * Draws the whole page of the web view, not only its visible part, into a bitmap. The view is
     * drawn on the main thread; the bitmap is handed on on the computation scheduler.
     */
    @JvmStatic
    fun captureWebView(webView: WebView): Observable<Bitmap> =
        Observable.fromCallable {
            val width = max(webView.width, 1)
            val pageHeight = (webView.contentHeight * webView.resources.displayMetrics.density).toInt()
            val height = max(max(pageHeight, webView.height), 1)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            webView.draw(Canvas(bitmap))
            bitmap
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())

    /**
     * Saves the bitmap as a PNG into the shared pictures folder, named after the moment it is
     * saved; throws when the gallery can't take it.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        val name = "check_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".png"
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.insertImage(resolver, bitmap, name, null)
                ?: throw IOException("Can't save $name to the gallery")
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("Can't create $name in the gallery")
        resolver.openOutputStream(uri).use { stream ->
            if (stream == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                resolver.delete(uri, null, null)
                throw IOException("Can't write $name")
            }
        }
    }
}
