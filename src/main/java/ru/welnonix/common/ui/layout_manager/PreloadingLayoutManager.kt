/*
 * A vertical linear layout manager that lays out extra off-screen space so that items are ready
 * before they scroll in, with predictive item animations turned off.
 */
package ru.welnonix.common.ui.layout_manager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreloadingLayoutManager protected constructor() : LinearLayoutManager(null) {

    private var extraLayoutSpace: Int = 0

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // A value of zero or below falls back to 1200 pixels of extra space.
        return if (extraLayoutSpace <= 0) 1200 // Default layout space
        else extraLayoutSpace
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false

}
