package app.extensions

import android.content.Context
import androidx.annotation.StringRes

/**
 * Kopecks as rubles, see [formatKopecks].
 */
fun Long.formatKopecks(): String = formatKopecks(this)

/**
 * This price in the [resId] string, kopecks left out for zero, see [formatThousandsOrZero].
 */
fun Long.formatThousandsOrZero(context: Context, @StringRes resId: Int): String =
    formatThousandsOrZero(this, context, resId)

/**
 * This price with thousands separated in the [resId] string, see [formatThousandsWithResource].
 */
fun Long.formatThousandsWithResource(context: Context, @StringRes resId: Int): String =
    formatThousandsWithResource(this, context, resId)
