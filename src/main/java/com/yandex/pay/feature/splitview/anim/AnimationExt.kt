/*
 * Builds fade and height animators for a view and attaches one-shot completion callbacks to
 * animators and transitions. The view builders return an unstarted ValueAnimator that writes alpha
 * or layout height on every frame. Each one guards its callback with a cancelled flag that is
 * reset on start, so a cancel followed by Android's end callback runs the callback once.
 */
package com.yandex.pay.feature.splitview.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * Default length in milliseconds for hide and resize, and the fixed length for show.
 */
private const val DURATION = 300L

fun View.animateHide(
    duration: Long = DURATION,
    onCompete: () -> Unit = {},
): Animator {
    // A view that is not visible gets an empty AnimatorSet, so callers can still start or combine
    // the result, but onCompete is not invoked on this path.
    if (visibility != View.VISIBLE) {
        return AnimatorSet()
    }
    return ValueAnimator.ofFloat(1f, 0f).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
        addUpdateListener { this@animateHide.alpha = it.animatedValue as Float }
        addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationStart(animator: Animator) {
                // Reset so a restarted animator can complete normally after an earlier cancel.
                cancelled = false
            }
            override fun onAnimationEnd(animator: Animator) {
                // After a cancel, Android still calls onAnimationEnd. The flag keeps the view from
                // turning GONE and stops onCompete from running a second time.
                if (!cancelled) {
                    this@animateHide.visibility = View.GONE
                    onCompete()
                }
            }
            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
                // A cancelled hide leaves the view transparent, with its visibility unchanged.
                this@animateHide.alpha = 0f
                onCompete()
            }

            override fun onAnimationRepeat(animator: Animator) {}

        })
    }
}

fun View.animateResize(
    startHeight: Int,
    completeHeight: Int,
    duration: Long = DURATION,
    onCompete: () -> Unit = {},
): Animator {
    // Applying the start height up front means the view never shows its old height before the
    // first animated frame.
    layoutParams = layoutParams.apply { height = startHeight }
    return ValueAnimator.ofInt(startHeight, completeHeight).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
        addUpdateListener {
            this@animateResize.layoutParams = this@animateResize.layoutParams.apply {
                height = it.animatedValue as Int
            }
        }
        // Registered before the caller's callback, so the final height is applied, even on cancel,
        // before onCompete runs.
        onComplete {
            this@animateResize.layoutParams = this@animateResize.layoutParams.apply {
                height = completeHeight
            }
        }
        onComplete(onCompete)
    }
}

fun View.animateShow(
    onCompete: () -> Unit = {},
): Animator {
    if (visibility == View.VISIBLE) {
        return AnimatorSet()
    }

    // Starting transparent but visible lets the fade begin from nothing. A view that is already
    // visible gets an empty set instead, without onCompete being called.
    alpha = 0f
    visibility = View.VISIBLE
    return ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        this.duration = DURATION
        addUpdateListener { this@animateShow.alpha = it.animatedValue as Float }
        addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationStart(animator: Animator) {
                cancelled = false
            }
            override fun onAnimationEnd(animator: Animator) {
                if (!cancelled) {
                    onCompete()
                }
            }
            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
                // A cancelled show jumps straight to fully opaque.
                this@animateShow.alpha = 1f
                onCompete()
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }
}


fun Transition.onCancel(onComplete: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionCancel(finished: Transition) {
            onComplete()
        }
    })
}

fun Transition.onComplete(onComplete: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(finished: Transition) {
            onComplete()
        }

        override fun onTransitionCancel(finished: Transition) {
            onComplete()
        }
    })
}

fun Transition.onEnd(onComplete: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(finished: Transition) {
            super.onTransitionEnd(finished)
            onComplete()
        }
    })
}

/**
 * Android also calls onAnimationEnd after onAnimationCancel; a cancelled animator still runs
 * onComplete only once.
 */
fun Animator.onComplete(onComplete: () -> Unit) = apply {
    // Both listeners share this flag. On cancel, the second listener sets it and calls onComplete.
    // Android's following onAnimationEnd then sees true in the first listener and skips, so either
    // path gives exactly one call.
    var cancelled = false
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // Cleared on start so a reused animator completes again.
            cancelled = false
        }

        override fun onAnimationEnd(animator: Animator) {
            if (!cancelled) {
                onComplete()
            }
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}

    })
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {}

        override fun onAnimationCancel(animator: Animator) {
            cancelled = true
            onComplete()
        }

        override fun onAnimationRepeat(animator: Animator) {}

    })
}
