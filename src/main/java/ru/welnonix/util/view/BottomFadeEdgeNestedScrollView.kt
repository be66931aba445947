/*
 * Nested scroll view whose top edge never fades, so when fading edges are enabled only the bottom
 * one shows.
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class BottomFadeEdgeNestedScrollView : NestedScrollView {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun getTopFadingEdgeStrength(): Float {
        return 0F
    }
}
