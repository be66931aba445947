/*
 * Captures a WebView's current drawing into a bitmap and saves that bitmap to the device gallery.
 * Drawing happens synchronously on the calling thread, and the finished bitmap is only wrapped in
 * a Single. Saving recycles the bitmap, so callers must capture again rather than reuse it.
 */
package ru.welnonix.feature.common.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.webkit.WebView
import java.io.IOException
import io.reactivex.Single
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import screenshot.SaveResult

object WebViewScreenshotHelper {

    @JvmStatic
    fun captureWebViewBitmap(webView: WebView): Single<Bitmap> {
        // Bitmap.createBitmap throws if the view has not been laid out yet, because its width or
        // height is then zero.
        val bitmap = Bitmap.createBitmap(
            webView.width,
            webView.height,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        webView.draw(canvas)

        return Single.just(bitmap)
    }

    @JvmStatic
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): SaveResult.Saved {
        // Formats today's date as two-digit day, two-digit month and four-digit year joined by
        // dashes, used in the image title.
        val currentDate = DateTimeFormat.forPattern("dd-MM-yyyy").let { fmt ->
            LocalDate.now().toString(fmt)
        }

        MediaStore.Images.Media.insertImage(
            context.applicationContext.contentResolver,
            bitmap,
            "ExampleShop pay:$currentDate",
            "",
        ) ?: throw IOException("The gallery did not store the image")
        // Reached only after a successful insert; if insertImage returns null, the exception is
        // thrown first and the bitmap is left unrecycled.
        bitmap.recycle()
        return SaveResult.Saved
    }
}
