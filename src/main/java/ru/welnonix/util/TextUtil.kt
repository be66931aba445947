/*
 * Collects screen text helpers in one static object: cleanup of server text, HTML-marked strings
 * turned into Spanned, text height measurement, and launching links, store pages, routes, sharing
 * and toasts. Most calls forward to CameraUtils or to the top-level functions of ExternalIntents.
 * Many names are aliases of one another; for example, prepareText, format, toSpannable and
 * toStyledText all end in formatText. The actions that take a nullable context return quietly when
 * the context or text is null.
 */
package ru.welnonix.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.Toast
import app.gms.MobileServicesType
import com.google.android.gms.maps.model.LatLng
import ru.welnonix.domain.model.address.Coordinates
import java.util.Locale

/**
 * Текстовые помощники экранов: разметка строк, ссылки, шаринг, короткие сообщения.
 */
object TextUtil {

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    /**
     * Текст с сервера приходит с экранированными переводами строк.
     */
    @JvmStatic
    fun prepareDescription(description: String?): String = orEmpty(description).replace("\\n", "\n").trim()

    /**
     * Instructions are cleaned the same way as descriptions: the two characters backslash and n
     * become a line break, then the ends are trimmed.
     */
    @JvmStatic
    fun prepareInstruction(instruction: String?): String = prepareDescription(instruction)

    @JvmStatic
    fun fromHtml(html: String): Spanned = CameraUtils.fromHtml(html)

    /**
     * Строки ресурсов размечены HTML-тегами (жирный, цвет, переносы).
     */
    @JvmStatic
    fun formatText(text: String): Spanned = fromHtml(text.replace("\n", "<br>"))

    @JvmStatic
    fun prepareText(text: String): Spanned = formatText(text)

    @JvmStatic
    fun format(text: String): Spanned = formatText(text)

    @JvmStatic
    fun toSpannable(text: String): Spanned = formatText(text)

    @JvmStatic
    fun toStyledText(text: String): Spanned = formatText(text)

    /**
     * Only the first character changes, and only when it is lower case, using the default locale;
     * "élan" gives "Élan".
     */
    @JvmStatic
    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    @JvmStatic
    fun dpToPx(dp: Float): Float = CameraUtils.dpToPx(dp)

    /**
     * Высота текста в [width] пикселей шириной, не больше [maxLines] строк.
     */
    @JvmStatic
    fun getTextHeight(text: CharSequence, textSize: Int, width: Int, maxLines: Int): Int {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize.toFloat()
        // A negative width is clamped to zero. Spacing multiplier 1 and extra 0 keep plain line
        // spacing, and false drops the font padding.
        val layout = StaticLayout(text, paint, maxOf(width, 0), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        // If the text lays out in five lines and maxLines is 3, the result is the bottom of the
        // third line. A maxLines of 0 or less gives 0.
        val lines = minOf(layout.lineCount, maxLines)
        return if (lines > 0) layout.getLineBottom(lines - 1) else 0
    }

    @JvmStatic
    fun openLink(context: Context?, link: String?) = CameraUtils.openLink(context, link)

    @JvmStatic
    fun openUrl(context: Context?, url: String?) = openLink(context, url)

    /**
     * Открывает страницу в приложении Facebook, если оно есть, иначе в браузере.
     */
    @JvmStatic
    fun openFacebookLink(context: Context?, webUrl: String?, appUrl: String?) {
        if (context == null || webUrl == null) return
        // With no app URL, the web URL opens directly; otherwise openFbUrl tries the app link
        // first and falls back to the web URL.
        if (appUrl == null) openUrl(context, webUrl) else openFbUrl(context, appUrl, webUrl)
    }

    @JvmStatic
    fun openAppInStore(context: Context?) {
        if (context == null) return
        // GMS is passed on every call, so the Play store app opens, or its web page when the app
        // is missing.
        showAppOnMarket(context, MobileServicesType.GMS)
    }

    @JvmStatic
    fun openAppRating(context: Context?) = openAppInStore(context)

    /**
     * Строит маршрут до ресторана; false, если построить его нечем.
     */
    @JvmStatic
    fun openRoute(context: Context, from: LatLng?, to: LatLng?): Boolean {
        if (from == null || to == null) return false
        // from is converted to Coordinates because doActionForGeoNavigation takes it in that type,
        // while to stays a LatLng.
        return doActionForGeoNavigation(context, Coordinates(from.latitude, from.longitude), to)
    }

    @JvmStatic
    fun shareText(context: Context?, title: String, text: String?) {
        if (context == null || text == null) return
        // An Activity shares through CameraUtils.shareText. Any other context uses the chooser
        // from doActionSendForText, which adds FLAG_ACTIVITY_NEW_TASK.
        if (context is Activity) CameraUtils.shareText(context, title, text) else doActionSendForText(context, title, text)
    }

    @JvmStatic
    fun share(context: Context?, title: String, text: String?) = shareText(context, title, text)

    @JvmStatic
    fun showText(context: Context?, text: String?) {
        if (context == null || text == null) return
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showMessage(context: Context?, text: String?) = showText(context, text)

    @JvmStatic
    fun hasCamera(context: Context): Boolean = CameraUtils.isCameraAvailable(context)

    /**
     * QR scanning counts as available whenever a camera is.
     */
    @JvmStatic
    fun isQrScannerAvailable(context: Context): Boolean = hasCamera(context)

    /**
     * Шифрование хранилища опирается на Android Keystore (API 23+).
     */
    @JvmStatic
    fun isEncryptionEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
