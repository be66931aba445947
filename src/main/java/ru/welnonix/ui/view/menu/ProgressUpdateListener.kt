/*
 * Copies each frame's integer value from a value animator into a progress bar, so the animator
 * drives the bar's fill.
 */
package ru.welnonix.ui.view.menu

import android.animation.ValueAnimator
import android.widget.ProgressBar

internal class ProgressUpdateListener(private val bar: ProgressBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        bar.progress = animator.animatedValue as Int
    }
}
