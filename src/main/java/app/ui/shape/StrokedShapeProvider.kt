/*
 * Makes a rectangle drawable with rounded corners and an outline drawn from a color state list. By
 * default the radius is 10 dp and the line is 1 dp, both passed through DisplayUnits.
 */
package app.ui.shape

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.extensions.DisplayUnits

class StrokedShapeProvider(
    private val lineColorStateList: ColorStateList,
    private val cornerRadius: Float = DisplayUnits.dpToPxRounded(10).toFloat(),
    private val strokeWidth: Int = DisplayUnits.dpToPxRounded(1),
) : DrawableProvider {

    override fun createDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The qualifier is needed because a bare cornerRadius inside apply means the
            // drawable's own property.
            this.cornerRadius = this@StrokedShapeProvider.cornerRadius
            // Only the stroke gets colors here; no fill is set.
            setStroke(strokeWidth, lineColorStateList)
        }
    }
}
