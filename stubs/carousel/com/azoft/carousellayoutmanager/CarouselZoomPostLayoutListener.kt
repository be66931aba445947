// Stand-in for com.azoft.carousellayoutmanager (Azoft CarouselLayoutManager): shrinks and fades the carousel items away from the centre.
package com.azoft.carousellayoutmanager

import android.view.View
import kotlin.math.abs

/**
 * Scales each child down with its distance from the centre and moves it towards the centre by the
 * space the scaling frees, so the neighbours overlap the centre item slightly.
 */
class CarouselZoomPostLayoutListener : CarouselLayoutManager.PostLayoutListener {

    override fun transformChild(child: View, itemPositionToCenterDiff: Float, orientation: Int) {
        val distance = abs(itemPositionToCenterDiff)
        val scale = 1f / (1f + SCALE_STEP * distance)
        child.scaleX = scale
        child.scaleY = scale
        child.alpha = (1f - ALPHA_STEP * distance).coerceAtLeast(MIN_ALPHA)
        val towardsCenter = -Math.signum(itemPositionToCenterDiff)
        if (orientation == CarouselLayoutManager.HORIZONTAL) {
            child.translationX = towardsCenter * child.measuredWidth * (1f - scale) / 2f * (1f + distance)
            child.translationY = 0f
        } else {
            child.translationY = towardsCenter * child.measuredHeight * (1f - scale) / 2f * (1f + distance)
            child.translationX = 0f
        }
    }

    private companion object {
        const val SCALE_STEP = 0.25f
        const val ALPHA_STEP = 0.25f
        const val MIN_ALPHA = 0.3f
    }
}
