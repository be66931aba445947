package extensions

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * This many dp in pixels of the device screen, rounded to the nearest pixel.
 */
fun Number.dpToPxRounded(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()

@JvmName("dpToPxRoundedOf")
fun dpToPxRounded(value: Number): Int = value.dpToPxRounded()
