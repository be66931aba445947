/*
 * A linear layout manager that lays out items beyond the visible area, 1200 px by default, and
 * turns off predictive item animations.
 */
package ru.welnonix.util.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreloadingLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var extraSpace: Int = -1

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return if (extraSpace > 0) extraSpace else 1200
    }

    /**
     * Returning false tells RecyclerView to skip the pre-layout pass that predictive animations
     * rely on.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
