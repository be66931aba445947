package com.yandex.pay.core.design.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.annotation.Px
import com.yandex.pay.core.design.format.PriceFormatter
import java.util.Currency

public fun Context.getDimension(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)

/**
 * Height of the whole display in pixels, from the system metrics.
 */
@Px
public fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

/**
 * Truncates toward zero: 3 at density 1.5 gives 4.5, which becomes 4.
 */
public val Number.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * The amount as a price in [currency], formatted for the context's current locale.
 */
@Suppress("DEPRECATION")
public fun String.toPrice(
    context: Context,
    currency: Currency,
    isNeedToRemoveFraction: Boolean = false,
): String = PriceFormatter.format(currency, context.currentLocale, this, isNeedToRemoveFraction)
