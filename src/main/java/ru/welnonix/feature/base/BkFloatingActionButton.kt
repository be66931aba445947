/*
 * Replaces the button's hide and show with a short linear slide-and-shrink animation. Hiding moves
 * the button down by its own height plus its bottom margin and scales it to 0.9. Showing returns
 * it to translation 0 and full scale. Translation exactly 0 marks the resting state.
 */
package ru.welnonix.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

class BkFloatingActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FloatingActionButton(context, attrs) {

    companion object {
        private const val DURATION = 100L
    }

    // layoutParams ожидаются типа CoordinatorLayout.LayoutParams
    private val bottomMargin get() = (layoutParams as CoordinatorLayout.LayoutParams).bottomMargin

    override fun hide() {
        // A hide starts only from rest, so repeated hides during the slide are ignored. For
        // example, height 56 and margin 16 move the button 72 px down.
        if (translationY == 0f) {
            animate()
                .translationY((height + bottomMargin).toFloat())
                .setDuration(DURATION)
                .scaleY(0.9f)
                .scaleX(0.9f)
                .setInterpolator(LinearInterpolator())
                .start()
        }
    }

    override fun show() {
        // Shows whenever the button is away from its resting position, including while the hide
        // animation is still running.
        if (translationY != 0f) {
            animate()
                .translationY(0f)
                .setDuration(DURATION)
                .scaleY(1f)
                .scaleX(1f)
                .setInterpolator(LinearInterpolator())
                .start()
        }
    }
}
