/*
 * Bridges Android value animators to RxJava. animate() wraps an animator in a Completable that
 * starts the animator on subscribe, cancels it on dispose and completes when it ends.
 * createValueAnimator builds a float animator that reports each frame through a callback.
 */
package ru.welnonix.common.ui.animation.rx

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator

import androidx.annotation.FloatRange

import io.reactivex.Completable

fun ValueAnimator.animate(): Completable = Completable
    .create {emitter ->
        addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                emitter.onComplete()
            }
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationStart(p0: Animator) {}
        })
    }
    .doOnSubscribe { start() }
    .doOnDispose { cancel() }

fun createValueAnimator(
    @FloatRange(from = 0.0, to = 1.0) from: Float,
    @FloatRange(from = 0.0, to = 1.0) to: Float,
    duration: Long,
    interpolator: Interpolator,
    onUpdate: (value: Float) -> Unit
): ValueAnimator = ValueAnimator.ofFloat(from, to).apply {
    setDuration(duration)
    setInterpolator(interpolator)
    addUpdateListener {
        // The cast holds because ofFloat animates floats, so onUpdate gets each frame's
        // interpolated value between from and to.
        onUpdate.invoke(it.animatedValue as Float)
    }
}
