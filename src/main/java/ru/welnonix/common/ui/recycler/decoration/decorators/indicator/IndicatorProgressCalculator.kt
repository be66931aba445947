/*
 * Base for computing a RecyclerView indicator's progress, giving subclasses the first child's
 * decorated bounds with margins.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.indicator

import android.graphics.Rect
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

abstract class IndicatorProgressCalculator {

    private val bounds = Rect()

    /**
     * Returns the shared Rect, overwritten on each call; needs at least one child.
     */
    protected fun getBoundsWithMargins(recyclerView: RecyclerView): Rect {
        recyclerView.getDecoratedBoundsWithMargins(recyclerView[0], bounds)
        return bounds
    }

    abstract fun calculateProgress(recyclerView: RecyclerView, position: Int, itemCount: Int): Float
}
