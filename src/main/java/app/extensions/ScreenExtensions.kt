/*
 * Gives a view's position on the screen, the default display's width in pixels, and a
 * narrow-screen check built on that width.
 */
package app.extensions

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.View
import androidx.core.hardware.display.DisplayManagerCompat

/**
 * @return Point with left and top coordinate of view, calculated from screen
 *
 */
fun View.getScreenLocation(): Point {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

/**
 * Falls back to 0 when the default display or its metrics are not available.
 */
val Context.screenWidth: Int
    get() =
        (DisplayManagerCompat.getInstance(this).getDisplay(Display.DEFAULT_DISPLAY)
            ?.let {
                createDisplayContext(it)
            }?.resources?.displayMetrics?.widthPixels
            ?: 0)

fun Context.isSmallScreen(): Boolean {
    // A width equal to 360 dp also counts as small, because the comparison is <=.
    return screenWidth <= DisplayUnits.dpToPxRounded(360)
}
