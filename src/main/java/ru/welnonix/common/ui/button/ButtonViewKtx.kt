/*
 * Builds one AnimatorSet that runs TintAnimationSpecs one after another. Each step fades the
 * button's background tint from its start colour to its end colour and calls the spec's callbacks
 * with the button. The set is returned unstarted, so the caller must start it.
 */
package ru.welnonix.common.ui.button

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

/**
 * Example: red to green over 200 ms, then green to red over 300 ms, gives a 500 ms set; with no
 * specs the set is empty.
 */
fun ButtonView.animateBackgroundTintColor(vararg states: TintAnimationSpec): Animator = AnimatorSet()
    .apply {
        playSequentially(
            states.map { state ->
                state
                    .toArgbAnimator()
                    .apply {
                        duration = state.duration
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                                state.onStart?.invoke(this@animateBackgroundTintColor)
                            }

                            override fun onAnimationRepeat(animator: Animator) {}
                            override fun onAnimationEnd(animator: Animator) {
                                state.onEnd?.invoke(this@animateBackgroundTintColor)
                            }

                            override fun onAnimationCancel(animator: Animator) {}
                        })
                        addUpdateListener {
                            setBackgroundTintColor(it.animatedValue as Int)
                        }
                    }
            }
        )
    }

/**
 * Sets no duration; animateBackgroundTintColor applies the spec's duration after converting it.
 */
fun TintAnimationSpec.toArgbAnimator(): ValueAnimator = ValueAnimator
    .ofArgb(startColor, endColor)
