package ru.welnonix.common.ui.custom_view.scroll

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

/**
 * Use this for custom setup if ScrollView fade edge
 * should be disabled from top side and enabled from bottom side
 */
class BottomFadeEdgeNestedScrollView(
    context: Context,
    attributeSet: AttributeSet?
): NestedScrollView(context, attributeSet) {

    /**
     * Returning 0 removes the top fade; the bottom fade keeps the NestedScrollView strength.
     */
    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }
}
