/*
 * Fades and resizes views. changeVisibilityAnimated fades alpha through the view's
 * ViewPropertyAnimator and applies the final visibility when the fade ends. hideAnimated and
 * showAnimated only fix its direction and a 200 ms default. animateHeight passes a Height property
 * to valueAnimation, while slide runs its own ValueAnimator in an AnimatorSet with an
 * accelerate-decelerate interpolator. Both height animations write layoutParams.height on each
 * frame.
 */
package com.yandex.pay.core.design.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

public fun View.changeVisibilityAnimated(
    isVisible: Boolean,
    duration: Long,
    finalVisibility: Int = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
) {
    // Showing starts from transparent, and the start listener also makes the view VISIBLE, so the
    // fade from 0 to 1 can be seen.
    if (isVisible) alpha = 0f
    this.animate()
        .alpha(if (isVisible) 1f else 0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Visibility changes only after the fade, so a view being hidden stays in the
                // layout until its alpha reaches 0.
                visibility = finalVisibility
            }

            override fun onAnimationStart(animation: Animator) {
                if (isVisible) {
                    alpha = 0.0f
                    visibility = View.VISIBLE
                }
                super.onAnimationStart(animation)
            }
        })
}

public fun View.hideAnimated(duration: Long = 200, visibility: Int = View.GONE) {
    changeVisibilityAnimated(isVisible = false, duration = duration, finalVisibility = visibility)
}

public fun View.showAnimated(duration: Long = 200) {
    changeVisibilityAnimated(isVisible = true, duration = duration, finalVisibility = View.VISIBLE)
}

public fun View.animateHeight(endHeight: Int, duration: Long, onFinish: () -> Unit = { }) {
    valueAnimation(
        ValueAnimationProperty.Height(
            height,
            endHeight
        ),
        duration = duration,
        onFinish = onFinish
    )
}

public fun View.slide(currentHeight: Int, newHeight: Int, duration: Long = 200) {
    val slideAnimator = ValueAnimator
        .ofInt(currentHeight, newHeight)
        .setDuration(duration)

    slideAnimator.addUpdateListener {
        val hValue = it.animatedValue as Int
        layoutParams.height = hValue

        requestLayout()
    }

    val animationSet = AnimatorSet()
    animationSet.interpolator = AccelerateDecelerateInterpolator()
    animationSet.play(slideAnimator)
    animationSet.start()
}
