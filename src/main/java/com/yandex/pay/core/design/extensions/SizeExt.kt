/*
 * Converts dp to pixels using the system display density, read once when the file loads.
 */
package com.yandex.pay.core.design.extensions

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.Dimension
import androidx.annotation.Px
import kotlin.math.roundToInt

private val metrics: DisplayMetrics = Resources.getSystem().displayMetrics

@Px
public fun dp(@Dimension(unit = Dimension.DP) value: Int): Int {
    // Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25, so the result is 8.
    return (value * metrics.density).roundToInt()
}

@Px
public fun dpF(@Dimension(unit = Dimension.DP) value: Int): Float {
    return value * metrics.density
}
