/*
 * A slide-down sheet that changes its child's height rather than moving it. Opening grows the
 * child from 0 to its measured height; that height becomes expandedHeight, and touch handling
 * starts only then. A drag clamps the height between collapsedHeight and expandedHeight. On
 * release, the sheet closes if the child is below 70% of expandedHeight and springs back
 * otherwise. The background's alpha follows the ratio of current height to fullContentHeight.
 */
package ru.welnonix.feature.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

class ForMapSlideDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : NewSlideDownView(context, attrs) {

    private var expandedHeight: Int = 0
    private var currentHeight: Int = 0
    /**
     * Never reassigned here, so it stays 0; this is the lower clamp and the close target.
     */
    private var collapsedHeight: Int = 0
    private var fullContentHeight: Int = 0
    private var alphaRevealed: Boolean = false

    /**
     * Example with expandedHeight 600: the threshold is 420, so a 400-px child closes and a 450-px
     * child springs back.
     */
    private fun handleUpClick() {
        if (child.height < expandedHeight * 0.7f) {
            animateChildClose()
        } else {
            animateChildBackToInitialState(false)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Consumes every touch during an open or close animation, so a drag cannot fight the
        // animator.
        if (isAnimating) {
            return true
        }

        // Lets a finger stop the spring-back mid-way and take over.
        if (openAnimator.isRunning) {
            openAnimator.cancel()
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Declines the gesture when swiping is disabled.
                if (!canBeSwiped) {
                    return false
                }
                downY = event.rawY
                downTime = System.currentTimeMillis()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Example with expandedHeight 600: dragging down 150 px gives 450. Dragging upward
                // gives a target above 600, which is clamped back to 600.
                val offset = Math.round(event.rawY - downY)
                val targetHeight = expandedHeight - offset
                currentHeight = max(min(targetHeight, expandedHeight), collapsedHeight)
                applyCurrentHeight()
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A quick tap above the content closes the view
                if (event.y < child.y && System.currentTimeMillis() - downTime < 200L) {
                    closeWithAnimation()
                } else {
                    handleUpClick()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                handleUpClick()
                return true
            }

            else -> return false
        }
    }

    /**
     * Hides the whole view until revealContent, and records the full height to scale background
     * alpha against.
     */
    override fun openWithAnimation() {
        animateOnOpen = false
        alpha = 0f
        fullContentHeight = child.measuredHeight
        animateChildBackToInitialState(true)
    }

    /**
     * The range always runs from the smaller value to the larger, so the child grows. On first
     * open expandedHeight is 0, giving 0..measured; a later spring-back runs from the dragged
     * height up to expandedHeight. Only the first open gets the listener that marks animating,
     * stores expandedHeight and enables touch.
     */
    private fun animateChildBackToInitialState(alphaShow: Boolean) {
        openAnimator = ValueAnimator.ofInt(
            min(expandedHeight, child.measuredHeight),
            max(expandedHeight, child.measuredHeight)
        )
        openAnimator.apply {
            addUpdateListener(::onOpenAnimationUpdate)
            if (alphaShow) {
                addListener(object : AnimatorListenerStub() {

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        isAnimating = true
                        child.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isAnimating = false
                        expandedHeight = child.measuredHeight
                        setOnTouchListener(this@ForMapSlideDownView)
                    }
                })
            }
            duration = animationDuration
            start()
        }
    }

    private fun onOpenAnimationUpdate(@Suppress("UNUSED_PARAMETER") valueAnimator: ValueAnimator) {
        // Reads openAnimator, the same animator that fired this update, because it was assigned
        // before the listener was added.
        currentHeight = openAnimator.animatedValue as Int
        applyCurrentHeight()
        revealContent()
    }

    private fun applyCurrentHeight() {
        val params = child.layoutParams
        params.height = currentHeight
        child.layoutParams = params
        // Example: a height of 300 with a full height of 600 gives a background alpha of 127.
        background?.alpha = (255 * (currentHeight.toFloat() / fullContentHeight)).toInt()
    }

    private fun revealContent() {
        // One-shot per instance: the view becomes visible once the child is taller than 10 px, and
        // alphaRevealed is never reset.
        if (currentHeight > 10 && !alphaRevealed) {
            alpha = 1f
            alphaRevealed = true
        }
    }

    override fun animateChildClose() {
        // Example: height 400 with translationY 0 gives 400/280 ≈ 1.43, so the close lasts about
        // 1.43 times animationDuration. The method returns without closing only if translationY
        // exceeds the height.
        val percentToFinalHeight = (child.height - child.translationY) / (child.height * 0.7f)
        if (percentToFinalHeight < 0) {
            return
        }

        ValueAnimator.ofInt(
            child.measuredHeight,
            collapsedHeight
        ).apply {
            addUpdateListener(::onCloseAnimationUpdate)
            addListener(object : AnimatorListenerStub() {

                override fun onAnimationStart(animation: Animator) {
                    // isAnimating is not cleared when this ends, so onTouch keeps consuming events
                    // once a close has started.
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    listener?.onClosed()
                }
            })
            duration = (animationDuration * percentToFinalHeight).toLong()
            start()
        }
    }

    private fun onCloseAnimationUpdate(valueAnimator: ValueAnimator) {
        currentHeight = valueAnimator.animatedValue as Int
        applyCurrentHeight()
    }
}
