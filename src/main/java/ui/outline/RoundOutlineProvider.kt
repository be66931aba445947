/*
 * Gives a view a rounded-rectangle outline whose rounded corners depend on the mode. For TOP or
 * BOTTOM, the rect is pushed past the opposite edge by the radius, so only the corners on one side
 * show; ALL rounds all four corners, and NONE uses a radius of 0.
 */
package ui.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

data class RoundOutlineProvider(private val outlineRadius: Int, val roundMode: RoundMode) :
    ViewOutlineProvider() {

    private val bottomInset: Int
        get() = when (roundMode) {
            RoundMode.TOP, RoundMode.NONE -> { effectiveRadius }
            RoundMode.BOTTOM, RoundMode.ALL -> { 0 }
        }

    /**
     * NONE forces the radius to 0, which also makes both insets 0, so the outline is the plain
     * view bounds.
     */
    private val effectiveRadius
        get() = if (roundMode == RoundMode.NONE) 0 else outlineRadius


    private val topInset: Int
        get() = when (roundMode) {
            RoundMode.NONE, RoundMode.BOTTOM -> { effectiveRadius }
            RoundMode.TOP, RoundMode.ALL -> { 0 }
        }


    override fun getOutline(view: View, outline: Outline) {
        // Stretching the rect past the view's edge hides the corners on that side
        val left = 0
        // Example with radius 16 on a 100x50 view: TOP gives (0, 0, 100, 66), BOTTOM gives (0,
        // -16, 100, 50), and ALL gives (0, 0, 100, 50), each with corner radius 16.
        val top = 0 - topInset
        val right = view.width
        val bottom = view.height + bottomInset
        outline.setRoundRect(
            left,
            top,
            right,
            bottom,
            effectiveRadius.toFloat()
        )

    }
}
