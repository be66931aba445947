/*
 * Copies each Int frame of a ValueAnimator onto the view's background alpha, fading that
 * background.
 */
package ru.welnonix.ui.fragment.main

import android.animation.ValueAnimator
import android.view.View

internal class BackgroundAlphaListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.background.alpha = animation.getAnimatedValue() as Int
    }
}
