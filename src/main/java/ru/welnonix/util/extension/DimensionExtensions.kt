package ru.welnonix.util.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts density-independent pixels to pixels with the system display metrics, truncated.
 */
fun dpToPx(dp: Int): Int = dp.dpToPx().toInt()

/**
 * Converts this amount of density-independent pixels to pixels with the system display metrics.
 */
fun Number.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

/**
 * The dimension resource in whole pixels, resolved with the fragment's resources.
 */
fun androidx.fragment.app.Fragment.dimenPx(@androidx.annotation.DimenRes dimenRes: Int): Int =
    resources.getDimensionPixelSize(dimenRes)
