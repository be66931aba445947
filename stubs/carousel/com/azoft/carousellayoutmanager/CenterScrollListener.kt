// Stand-in for com.azoft.carousellayoutmanager (Azoft CarouselLayoutManager): snaps the carousel to its centre item when scrolling stops.
package com.azoft.carousellayoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * When the list stops, smoothly scrolls the [CarouselLayoutManager] so the nearest item sits
 * exactly in the centre.
 */
class CenterScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? CarouselLayoutManager ?: return
        val distance = layoutManager.distanceToCenter()
        if (distance == 0) return
        if (layoutManager.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0)
        } else {
            recyclerView.smoothScrollBy(0, distance)
        }
    }
}
