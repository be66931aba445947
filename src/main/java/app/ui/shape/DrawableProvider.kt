package app.ui.shape

import android.graphics.drawable.Drawable

/**
 * Makes a new background drawable each time, so views never share one drawable's state.
 */
interface DrawableProvider {
    fun createDrawable(): Drawable
}
