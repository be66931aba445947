/*
 * Runs a ValueAnimator described by a ValueAnimationProperty, which supplies the values to
 * interpolate and the per-frame update applied to this view. Unless force is set, nothing runs
 * when the property reports that the view is already at its target, and then onFinish is not
 * called. When the animation ends, the view can give haptic feedback before onFinish runs.
 * onFinish is also attached to cancellation.
 */
package com.yandex.pay.core.design.animations

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Задает анимацию по кастомным свойствам.
 */
internal fun <T : ValueAnimationProperty<*>> View.valueAnimation(
    property: T,
    startDelay: Long = 0,
    duration: Long = 400,
    force: Boolean = false,
    vibrate: Boolean = false,
    onFinish: () -> Unit = { }
) {
    // Example: Height(120, 300) on a view already 300 px high does nothing unless force is true.
    if (force || property.isNeedAnimation(this)) {
        ValueAnimator().apply {
            setValues(property.getValues())
            setStartDelay(startDelay)
            setDuration(duration)
            addUpdateListener(property.getAnimationChange(this@valueAnimation))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    if (vibrate) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onFinish.invoke()
                }
            })
        }.also {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) {
                    onFinish.invoke()
                }
            })
        }.start()
    }
}
