package app.ui.shape

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.extensions.DisplayUnits
import corners.CornerRoundMode

/**
 * Реализация генерации drawable для случая если нужно иметь скруглённые углы.
 */
class RoundedShapeProvider(
    private val colorStateList: ColorStateList,
    private val radius: Float = DisplayUnits.dpToPxRounded(10).toFloat(),
    private val roundMode: CornerRoundMode = CornerRoundMode.ALL,
) : DrawableProvider {

    companion object {}

    override fun createDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Example: TOP with a 10 px radius gives [10, 10, 10, 10, 0, 0, 0, 0], a flat bottom
            // edge.
            cornerRadii = cornerRadiiFor(roundMode)
            // The colour comes from the tint list, so it changes with the drawable's state.
            setTintList(colorStateList)
        }
    }

    // The first four values are the top corners, the last four the bottom corners
    private fun cornerRadiiFor(mode: CornerRoundMode): FloatArray {
        // Any mode other than ALL, TOP or BOTTOM leaves every corner square.
        val top = if (mode == CornerRoundMode.ALL || mode == CornerRoundMode.TOP) radius else 0f
        val bottom = if (mode == CornerRoundMode.ALL || mode == CornerRoundMode.BOTTOM) radius else 0f
        return floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
    }
}
