package ru.welnonix.feature.cartV2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import extensions.dpToPxRounded

/**
 * Outline of the delivery informer at the bottom of the cart: only the top corners are rounded, so
 * the shadow falls above the informer and not at its bottom edge, which sits on the screen edge.
 */
class DeliveryInformerOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = CORNER_RADIUS_DP.dpToPxRounded()
        // The rect reaches one radius below the view, so its bottom corners stay out of sight.
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }

    private companion object {
        const val CORNER_RADIUS_DP = 20
    }
}
