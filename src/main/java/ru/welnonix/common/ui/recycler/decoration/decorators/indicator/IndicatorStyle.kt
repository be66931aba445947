/*
 * Turns the first child's left offset into indicator progress, clamped to 0..1.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.indicator

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue
import kotlin.ranges.coerceIn

class IndicatorStyle : IndicatorProgressCalculator() {

    override fun calculateProgress(recyclerView: RecyclerView, position: Int, itemCount: Int): Float {
        val bounds = getBoundsWithMargins(recyclerView)
        // With a 1000 px list, an 800 px child and left -350, progress is 350/600 = 0.58 at the
        // second-to-last position and 350/700 = 0.5 elsewhere.
        return if (position == itemCount - 2) {
            (bounds.left.toFloat() / (bounds.width() - (recyclerView.width - bounds.width())))
        }
        else {
            (bounds.left.toFloat() / (bounds.width() - (recyclerView.width - bounds.width()) / 2))
        }.absoluteValue.coerceIn(0f, 1f)
    }
}
