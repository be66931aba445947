package util

import kotlin.math.roundToInt

/**
 * Pixel sizes computed as Float rounded to whole pixels for views and drawables.
 */
object DimensionUtils {

    fun roundPx(px: Float): Int = px.roundToInt()

    fun toRoundedPx(px: Float): Int = px.roundToInt()
}
