/*
 * Fades a view in or out and animates its height. changeVisibilityAnimated drives alpha through
 * the view's property animator and sets visibility at animation start and end; hideAnimated and
 * showAnimated only fill in defaults. slide is separate and rewrites the layout height frame by
 * frame.
 */
package com.yandex.pay.base.presentation.views.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.changeVisibilityAnimated(
    isVisible: Boolean,
    duration: Long,
    finalVisibility: Int = if (isVisible) View.VISIBLE else View.GONE
) {
    // Fade-in always starts from fully transparent, even if the view was already visible.
    if (isVisible) alpha = 0f
    this.animate()
        .alpha(if (isVisible) 1f else 0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            // Fade-in has to make the view VISIBLE first, or the rising alpha would not be drawn.
            override fun onAnimationStart(animation: Animator) {
                if (isVisible) {
                    alpha = 0f
                    visibility = View.VISIBLE
                }
                super.onAnimationStart(animation)
            }

            // Fade-out keeps the view laid out until the end. For example, hideAnimated() goes
            // from alpha 1 to 0 over 200 ms and only then sets GONE.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = finalVisibility
            }
        })
}

/**
 * Pass View.INVISIBLE as visibility to keep the view's space after fading out.
 */
fun View.hideAnimated(
    duration: Long = 200,
    visibility: Int = View.GONE
) = changeVisibilityAnimated(
    isVisible = false,
    duration = duration,
    finalVisibility = visibility
)

fun View.showAnimated(
    duration: Long = 200
) = changeVisibilityAnimated(
    isVisible = true,
    duration = duration,
    finalVisibility = View.VISIBLE
)

/**
 * Grows or shrinks the height from currentHeight to newHeight over 200 ms, easing in and out.
 * layoutParams must be non-null, since every frame writes height and requests a layout.
 */
fun View.slide(currentHeight: Int, newHeight: Int) {
    val valueAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(200).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            layoutParams.height = value
            requestLayout()
        }
    }

    AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        play(valueAnimator)
        start()
    }
}
